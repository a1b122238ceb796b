package component

/**
 * A widget's padding at its start and end.
 */
class Padding(var start: Float = 0f, var end: Float = 0f)
