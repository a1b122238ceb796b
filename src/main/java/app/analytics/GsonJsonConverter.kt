/*
 * Delegates both directions to the injected Gson, passing the target Type through for generic
 * targets.
 */
package app.analytics

import com.google.gson.Gson
import java.lang.reflect.Type

class GsonJsonConverter(private val gson: Gson) : JsonConverter {
    override fun <T> serialize(obj: T): String = gson.toJson(obj)

    override fun <T> deserialize(json: String?, type: Type): T? = gson.fromJson(json, type)
}
