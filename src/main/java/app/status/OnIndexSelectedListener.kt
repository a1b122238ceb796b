package app.status

/**
 * Told which bar of a graph the user selected (by tapping or scrolling onto it).
 */
fun interface OnIndexSelectedListener {
    fun onIndexSelected(index: Int)
}
