/*
 * Gson type token that keeps the Subscription element type of a list.
 */
package app.analytics

import com.google.gson.reflect.TypeToken
import dk.ixvovo.api.dto.auth.Subscription

class SubscriptionListType : TypeToken<List<Subscription>>()
