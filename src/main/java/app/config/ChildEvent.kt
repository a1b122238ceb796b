/*
 * Common sealed base for the child events, each holding that child's snapshot.
 */
package app.config

import com.google.firebase.database.DataSnapshot

sealed class ChildEvent(open val snapshot: DataSnapshot)
