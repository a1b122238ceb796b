/*
 * A feedback option: a display title plus a nullable tag that has a default when omitted.
 */
package dk.ixvovo.bright.station.model

data class FeedbackItem (val title:String, val tag:String? ="" )
