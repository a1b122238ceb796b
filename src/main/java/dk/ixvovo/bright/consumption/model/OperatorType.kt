/*
 * Lists three operator kinds: home, network and roaming.
 */
package dk.ixvovo.bright.consumption.model

enum class OperatorType { HOME, NETWORK, ROAMING }
