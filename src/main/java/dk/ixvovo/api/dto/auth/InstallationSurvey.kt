/*
 * Holds a survey link and a colour that getColor falls back to.
 */
package dk.ixvovo.api.dto.auth

data class InstallationSurvey(val surveyLink: String?, val colour: String?)
