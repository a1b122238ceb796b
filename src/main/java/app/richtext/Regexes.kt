package app.richtext

object Regexes {
  val WHITESPACE = Regex("\\s+")

  val DOUBLE_WHITESPACE = Regex("\\s\\s+")

  /**
   * Matches the <br>, <br/> and <br /> forms.
   */
  val BR_TAG = Regex("<br *\\/? *>")

  /**
   * The lookahead leaves the tag itself unmatched.
   */
  val SPACE_BEFORE_BLOCK = Regex(" (?=<(?:p|ol|ul|li) ?>)")

  val SPACE_AFTER_BLOCK = Regex("(?<=<\\/(?:p|ol|ul|li) ?>) ")

  val BLOCK_TAGS = setOf("p", "ul", "ol")

  /** A run of opening tags followed by whitespace. */
  val OPEN_TAG_SPACE = Regex("((?:<[^\\/][^>]*>\\s*)+)\\s+")

  /** Whitespace followed by a run of closing tags. */
  val CLOSE_TAG_SPACE = Regex("\\s+((?:<\\/[^>]*>\\s*)+)")
}
