/*
 * Suspends while passing its model, a fixed value and the inverted visibility to one call.
 */
package app.content

class TopSectionUpdateCoroutine(
    private val carModel: k9.b_2,
    private val visible: Boolean
) {
    suspend fun run() {
        a0.l_2.n(carModel, u1.v_2.g, !visible)
    }
}
