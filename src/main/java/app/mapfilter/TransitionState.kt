/*
 * The transition states of a filter section; MapFilterViewModel sets IDLE, IN and OUT.
 */
package app.mapfilter

enum class TransitionState { IDLE, DOWN, UP, IN, OUT, IN_NEXT, OUT_NEXT }
