/*
 * Function object that reads the installation id from an installation response.
 */
package installations

import dk.ixvovo.api.dto.auth.InstallationResponse

object InstallationIdSelector: (InstallationResponse) -> Any? by {
    it.installationId
}
