/*
 * Gson type token that keeps the full Map<String, Long> type at runtime.
 */
package app.analytics

import com.google.gson.reflect.TypeToken

class ChargeRecommendationSeenType : TypeToken<Map<String, Long>>()
