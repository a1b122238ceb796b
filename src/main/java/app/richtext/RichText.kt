/*
 * Wraps a document's blocks, and the empty companion gives extension functions a receiver.
 */
package app.richtext

data class RichText(
    val blocks: List<Block>,
) {
  companion object
}
