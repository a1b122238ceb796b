/*
 * Each ChildMoved records a child whose sort position changed and the key of the new previous
 * child.
 */
package app.config

import com.google.firebase.database.DataSnapshot

data class ChildMoved(override val snapshot: DataSnapshot, val previousKey: String?) : ChildEvent(snapshot)
