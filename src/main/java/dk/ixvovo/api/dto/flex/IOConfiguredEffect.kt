/*
 * Holds the phase count that IOConfigMigrateData stores as its configured effect.
 */
package dk.ixvovo.api.dto.flex

data class IOConfiguredEffect(val phaseCount: Int)
