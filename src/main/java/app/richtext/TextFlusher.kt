package app.richtext

/** Flush buffered text to the output as a [PlainText]. */
class TextFlusher(
    private val textBuilder: StringBuilder,
    private val output: MutableList<Inline>,
) : () -> Unit {
  override fun invoke() {
    // An empty buffer emits nothing, so adjacent tags never yield empty PlainText.
    if (textBuilder.isNotEmpty()) {
      output += PlainText(textBuilder.toString())
      textBuilder.clear()
    }
  }
}
