package app.richtext


/**
 * Parses Markdown into inline content and list items. Line breaks inside inline text are turned
 * into single ' ' characters.
 */
internal object MarkdownParser {
  val LINE_INDENT = Regex("^\\p{Blank}+", RegexOption.MULTILINE)

  val PARAGRAPH_BREAK = Regex("\\n\\n+")

  val ORDERED_ITEM = Regex("^\\d+[\\.\\)]\\p{Blank}+")

  val ORDERED_ITEM_MULTILINE = Regex("^\\d+[\\.\\)]\\p{Blank}+", RegexOption.MULTILINE)

  val UNORDERED_ITEM = Regex("^[-+*]\\p{Blank}+")

  val UNORDERED_ITEM_MULTILINE = Regex("^[-+*]\\p{Blank}+", RegexOption.MULTILINE)

  /**
   * "_" and "**" count only at the start, after whitespace or punctuation; "[" counts anywhere.
   * Every value here needs a branch in parseMatch.
   */
  val INLINE_MARKER = Regex("\\[|(?<=^|\\s|\\p{P})(?:_|\\*\\*)")

  /**
   * Link text may hold "]" unless "(" follows, so "[a]b](u)" gives text "a]b".
   */
  val LINK = Regex("\\[((?:[^\\]]|\\](?!\\())+)\\]\\(([^\\)]*)\\)")

  val UNDERSCORE_EMPHASIS = Regex("(?<=^|[\\s\\p{P}])_(?!\\s)((?:[^_]|_(?![\\s\\p{P}]|$))+)(?<!\\s)_(?=[\\s\\p{P}]|$)")

  val ASTERISK_STRONG = Regex(
      "(?<=^|[\\s\\p{P}])\\*\\*(?!\\s)((?:[^\\*]|\\*(?!\\*)|\\*\\*(?![\\s\\p{P}]|$))+)(?<!\\s)\\*\\*(?=[\\s\\p{P}]|$)",
  )

  /**
   * Parse strong (`**`), emphasis (`_`) and link (`[...](...)`) inlines; all other text becomes
   * [PlainText].
   *
   * Must be kept in sync with [INLINE_MARKER].
   */
  fun parseInline(input: String): ArrayList<Inline> {
    fun parseMatch(match: String, startIndex: Int): InlineMatch? {
      return when (match) {
        "**" -> ASTERISK_STRONG.find(input, startIndex)?.takeIf { it.range.start == startIndex }?.let {
          // Group 1 is parsed again, so "**_x_**" yields Strong containing Emphasis.
          InlineMatch(
              Strong(parseInline(it.groupValues[1])),
              it.range.endInclusive + 1,
          )
        }

        "_" -> UNDERSCORE_EMPHASIS.find(input, startIndex)?.takeIf { it.range.start == startIndex }?.let {
          InlineMatch(
              Emphasis(parseInline(it.groupValues[1])),
              it.range.endInclusive + 1,
          )
        }

        else -> LINK.find(input, startIndex)?.takeIf { it.range.start == startIndex }?.let {
          InlineMatch(
              Link(parseInline(it.groupValues[1]), it.groupValues[2]),
              it.range.endInclusive + 1,
          )
        }
      }
    }

    val inlines = ArrayList<Inline>()
    // searchIndex can run ahead of startIndex after failed markers, so their text stays plain.
    var startIndex = 0
    var searchIndex = 0

    while (startIndex < input.length) {
      val match = INLINE_MARKER.find(input, searchIndex)
      if (match == null) {
        // Unable to find any more inline markers in this text.
        inlines += PlainText(input.substring(startIndex).replace('\n', ' '))
        break
      }

      val inlineMatch = parseMatch(match.value, match.range.start)
      if (inlineMatch == null) {
        // This marker isn't immediately followed by a valid match. Search for the next marker after
        // it, keeping the text start where it is.
        searchIndex = match.range.endInclusive + 1
        continue
      }

      // Skips empty text when a match starts where the previous one ended.
      if (startIndex != match.range.start) {
        val textBeforeMatch = input.substring(startIndex, match.range.start)
        inlines += PlainText(textBeforeMatch.replace('\n', ' '))
      }

      inlines.add(inlineMatch.inline)
      startIndex = inlineMatch.nextIndex
      searchIndex = startIndex
    }

    return inlines
  }

  /**
   * Parse text representing a list (either ordered or unordered) into list items of inline content,
   * splitting the text at [itemRegex].
   */
  fun parseItems(text: String, itemRegex: Regex): List<List<Inline>> {
    // With ORDERED_ITEM_MULTILINE, "1. a\n2. b" splits into "", "a\n", "b"; pieces are trimmed
    // before inline parsing.
    return itemRegex.split(text).drop(1).map { it.trim() }.map(::parseInline)
  }
}
