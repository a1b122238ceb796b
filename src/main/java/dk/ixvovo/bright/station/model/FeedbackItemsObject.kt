/*
 * Groups a list of FeedbackItem options into a single value.
 */
package dk.ixvovo.bright.station.model

data class FeedbackItemsObject (val feedbackOptions:List<FeedbackItem>)
