package app.config

/**
 * Kotlin creates this object, and so the logger, once on first access.
 */
internal object LogHolder {
    val logger = td.e_2.a()
}
