/*
 * Each ChildRemoved records a deleted child and holds only the snapshot of that child.
 */
package app.config

import com.google.firebase.database.DataSnapshot

data class ChildRemoved(override val snapshot: DataSnapshot) : ChildEvent(snapshot)
