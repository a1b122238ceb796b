package app.richtext

/** Strips the whitespace from the first group and puts a single space in front of it. */
object LeadingSpaceWrapper : (MatchResult) -> CharSequence {
  override fun invoke(match: MatchResult): CharSequence {
    // A match without group 1 throws; "<b> <i> " becomes " <b><i>".
    val group = match.groupValues.get(1)
    return " " + Regexes.WHITESPACE.replace(group, "")
  }
}
