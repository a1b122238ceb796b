/*
 * Maps plug types stored in the database to the map's ConnectorType. Shutter, Type1 and Type2 all
 * become Type2.
 */
package dk.ixvovo.bright.core.firebase.model

import dk.ixvovo.bright.map.model.ConnectorType

enum class DbPlugType {
    Shutter, Type1, Type2, CCS, CHAdeMO;

    val toConnectorType get() = when (this) {
        Shutter -> ConnectorType.Type2
        Type1 -> ConnectorType.Type2
        Type2 -> ConnectorType.Type2
        CCS -> ConnectorType.CCS
        CHAdeMO -> ConnectorType.CHAdeMO
    }
}
