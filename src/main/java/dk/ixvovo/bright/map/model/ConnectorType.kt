/*
 * The plug standards that a connector can have.
 */
package dk.ixvovo.bright.map.model

enum class ConnectorType {
    Type2,
    CCS,
    CHAdeMO
}
