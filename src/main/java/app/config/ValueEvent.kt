package app.config

import he.b_2

/**
 * Wraps one whole value snapshot; SnapshotStream sends one for every update.
 */
class ValueEvent(snapshot:b_2) : DataEvent(snapshot)
