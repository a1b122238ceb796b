/*
 * Gson type token that keeps the String element type of a set.
 */
package app.analytics

import com.google.gson.reflect.TypeToken

class OnboardingSetType : TypeToken<Set<String>>()
