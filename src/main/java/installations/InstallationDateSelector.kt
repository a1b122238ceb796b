/*
 * Function object that reads the installation date from an installation response.
 */
package installations

import dk.ixvovo.api.dto.auth.InstallationResponse

object InstallationDateSelector: (InstallationResponse) -> Any? by {
    it.installationDate
}
