package component

/**
 * The state a widget holds; a new widget starts with an empty one.
 */
class WidgetState
