/*
 * Pairs a parsed Markdown inline with the input index just past its match.
 */
package app.richtext

class InlineMatch(val inline: Inline, val nextIndex: Int)
