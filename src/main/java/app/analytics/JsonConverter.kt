/*
 * Converts objects to JSON and back. The Type parameter lets generic targets be described.
 */
package app.analytics

import java.lang.reflect.Type

interface JsonConverter {
    fun <T> serialize(obj: T): String
    fun <T> deserialize(json: String?, type: Type): T?
}
