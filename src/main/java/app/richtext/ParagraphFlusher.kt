package app.richtext


/** Flush pending inlines to the output as a [Paragraph]. */
class ParagraphFlusher(
    private val pending: MutableList<Inline>,
    private val output: MutableList<Block>,
) : () -> Unit {
  override fun invoke() {
    // Skips when nothing is pending, so no empty Paragraph is emitted.
    if (pending.isNotEmpty()) {
      output += Paragraph(pending.toList())
      pending.clear()
    }
  }
}
