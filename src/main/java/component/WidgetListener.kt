package component

/**
 * Listens to a widget.
 */
interface WidgetListener
