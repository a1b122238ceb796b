/*
 * Wraps one snapshot for each value that SnapshotStream sends.
 */
package app.config

import com.google.firebase.database.DataSnapshot

class ValueEvent(snapshot:DataSnapshot) : DataEvent(snapshot)
