/*
 * Installation lifecycle states that Installation parses its raw status into.
 */
package dk.ixvovo.bright.installations.model

enum class InstallationStatus {
    IN_PROGRESS, OPERATIONAL, IN_CANCELLATION
}
