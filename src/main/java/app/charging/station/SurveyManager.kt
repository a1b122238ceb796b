/*
 * Sends a session survey for the signed-in customer and logs any result other than success. The
 * caller gets no result either way.
 */
package app.charging.station

import logging.AppLogger
import api.ApiResult
import api.SurveyApi
import app.auth.observers.AuthenticationManager
import dk.ixvovo.api.dto.charging.SessionSurvey

class SurveyManager(
    private val surveyApi: SurveyApi,
    private val authenticationManager: AuthenticationManager
) {
    suspend fun submitSessionSurvey(survey: SessionSurvey) {
        // With no customer id, the survey is dropped without a log entry.
        val customerId = authenticationManager.getCustomerId() ?: return
        val response = surveyApi.submitSurvey(customerId, survey)
        when (response) {
            is ApiResult.ApiSuccess -> {}
            else -> AppLogger.error("Error in submitting session survey when sending $survey: $response")
        }
    }
}
