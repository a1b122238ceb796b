/*
 * Five session states, parsed from text into a nullable value.
 */
package dk.ixvovo.bright.roaming.model

enum class RoamingSessionState {
    CREATED,
    STARTED,
    STOPPED,
    COMPLETED,
    FAILED;

    companion object {
        fun parse(s: String?): RoamingSessionState? {
            if (s == null) return null
            return try {
                // Upper-casing makes matching case-insensitive, and a name matching no constant is
                // caught and yields null instead of throwing.
                RoamingSessionState.valueOf(s.uppercase())
            } catch (e: Exception) {
                null
            }
        }
    }
}
