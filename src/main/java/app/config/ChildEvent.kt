package app.config

import he.b_2

/**
 * Sealed, so every child event kind is one of the four subclasses declared in this package.
 */
sealed class ChildEvent(open val snapshot: b_2)
