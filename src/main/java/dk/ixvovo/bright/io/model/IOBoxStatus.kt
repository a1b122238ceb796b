/*
 * Records whether the box is enabled and supported, and its version.
 */
package dk.ixvovo.bright.io.model

data class IOBoxStatus(val isEnabled: Boolean, val isSupported: Boolean, val version: IOVersion)
