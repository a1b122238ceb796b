package app.core

/**
 * String concatenation helpers, also used where the compiler had outlined a string template.
 * Null parts are written as "null", as in a string template.
 */
object Strings {

    @JvmStatic
    fun concat(vararg parts: Any?): String = buildString { parts.forEach { append(it) } }

    /** Appends [parts] to [builder] (for example one pre-sized for them) and returns its text. */
    @JvmStatic
    fun concat(builder: StringBuilder, vararg parts: Any?): String {
        parts.forEach { builder.append(it) }
        return builder.toString()
    }

    /** "[first][separator][second]", for example "CCS - 50 kW". */
    @JvmStatic
    fun join(first: Any?, separator: String, second: Any?): String = concat(first, separator, second)
}
