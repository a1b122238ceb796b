package app.config

import he.b_2

/**
 * Sealed, so every subclass must be declared in this package and module.
 */
sealed class DataEvent(val snapshot: b_2)
