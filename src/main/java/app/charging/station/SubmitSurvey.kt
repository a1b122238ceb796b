/*
 * Builds a session survey from the chosen feedback items, an optional free-text comment and a
 * rating, and hands it to the survey manager.
 */
package app.charging.station

import dk.ixvovo.api.dto.charging.FeedbackOption
import dk.ixvovo.api.dto.charging.SessionSurvey
import dk.ixvovo.bright.map.model.VendorType
import dk.ixvovo.bright.station.model.FeedbackItem

class SubmitSurvey(
    private val feedbackItems: List<FeedbackItem>,
    private val comment: String?,
    private val sessionId: String,
    private val vendorType: VendorType,
    private val stationId: String,
    private val chargePointId: String,
    private val rating: Int,
    private val repository: StationRepository
) {
    suspend fun run() {
        // An item without a tag keeps its place and gets an empty-string tag.
        val mappedFeedback = feedbackItems.map { item ->
            FeedbackOption(item.tag ?: "", item.title)
        }.toMutableList()
        // Null, empty or whitespace-only comments are left out. Any other comment is appended
        // after the chosen items under the custom tag.
        if (!comment.isNullOrBlank()) {
            mappedFeedback.add(FeedbackOption("custom", comment))
        }
        // The survey names the charge point, its hardware, the session's transaction and the
        // customer.
        val survey = SessionSurvey(
            stationId,
            vendorType.name,
            repository.sessionManager.getSession(sessionId)?.transactionId.orEmpty(),
            repository.profileManager.customerId.orEmpty(),
            rating,
            mappedFeedback
        )
        repository.surveyManager.submitSessionSurvey(survey)
    }
}
