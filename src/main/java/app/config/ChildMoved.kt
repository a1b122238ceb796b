package app.config

import he.b_2

/**
 * previousKey is passed through from the listener callback and may be null.
 */
data class ChildMoved(override val snapshot: b_2, val previousKey: String?) : ChildEvent(snapshot)
