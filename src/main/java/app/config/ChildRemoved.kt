package app.config

import he.b_2

/**
 * Has no previous key, since the removal callback receives only the snapshot.
 */
data class ChildRemoved(override val snapshot: b_2) : ChildEvent(snapshot)
