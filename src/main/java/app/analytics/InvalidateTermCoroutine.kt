/*
 * Fetches surcharge terms for the signed-in customer and writes them into TermsManager.termsState.
 * Without a customer id, on a failed call or on a false status, the previous state stays.
 */
package app.analytics

import api.ApiResult
import logging.AppLogger
import app.deeplink.SettingsSection
import app.deeplink.Term

internal class InvalidateTermCoroutine(private val termsManager: TermsManager,
                                       private val language: String) {

    suspend operator fun invoke() {
        val customerId = termsManager.authenticationManager.getCustomerId() ?: return
        val result = termsManager.api.getSurchargeTerms(userToken = customerId, language = language)
        if (result is ApiResult.ApiSuccess) {
            val data = result.body
            if (data.status) {
                val termData = data.data ?: return
                // Missing texts become empty strings. Screen names matching no SettingsSection
                // label are dropped, and a missing list gives none.
                termsManager.termsState.value = Term(
                    title = termData.title ?: "",
                    subtitle = termData.subtitle ?: "",
                    notificationUri = termData.notificationUri ?: "",
                    isVisible = termData.showNotification,
                    showInScreens = termData.screensToShowNotification?.mapNotNull { name -> SettingsSection.values().find { it.label == name } } ?: emptyList()) }
        } else {
            AppLogger.error("InvalidateTerm failed with error=$result")
        }
    }
}
