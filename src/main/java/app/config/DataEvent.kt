/*
 * Sealed base for whole-value events; ValueEvent is the only subclass shown.
 */
package app.config

import com.google.firebase.database.DataSnapshot

sealed class DataEvent(val snapshot: DataSnapshot)
