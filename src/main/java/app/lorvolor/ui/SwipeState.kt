/*
 * The two anchor states that a swipeable card moves between.
 */
package app.lorvolor.ui

enum class SwipeState { SWIPED, NOT_SWIPED }
