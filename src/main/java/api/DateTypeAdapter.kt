/*
 * Gson adapter storing a Date as a JSON object whose date_long field holds epoch milliseconds.
 */
package api

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.util.Date

class DateTypeAdapter : TypeAdapter<Date>() {
    override fun read(`in`: JsonReader): Date? {
        var date: Date? = null
        `in`.beginObject()
        while (`in`.hasNext()) {
            val propertyName = `in`.nextName()
            // Only the date_long key sets the result, so an object without it reads as null.
            if ("date_long" == propertyName) {
                date = Date(`in`.nextLong())
            }
        }
        `in`.endObject()
        return date
    }

    override fun write(out: JsonWriter, value: Date?) {
        out.beginObject()
        // A null Date writes {}, which read returns as null; Date(0) writes {"date_long":0}.
        if (value != null) {
            out.name("date_long").value(value.time)
        }
        out.endObject()
    }
}
