/*
 * Pairs a required tag string with a title string; data-class equality compares both.
 */
package dk.ixvovo.api.dto.charging

data class FeedbackOption(
  val tag: String,
  val title: String
)
