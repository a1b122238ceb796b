package app.richtext

/** Strips the whitespace from the first group and puts a single space after it. */
object TrailingSpaceWrapper : (MatchResult) -> CharSequence {
  override fun invoke(match: MatchResult): CharSequence {
    // A match without group 1 throws; "</i> </b>" becomes "</i></b> ".
    val group = match.groupValues.get(1)
    return Regexes.WHITESPACE.replace(group, "") + " "
  }
}
