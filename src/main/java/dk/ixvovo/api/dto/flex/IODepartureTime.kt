/*
 * Wraps a departure time as a plain string; no format is checked here.
 */
package dk.ixvovo.api.dto.flex

data class IODepartureTime(val time: String)
