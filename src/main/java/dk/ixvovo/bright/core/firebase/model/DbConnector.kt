/*
 * Maps a stored charging connector record onto the map layer's Connector. Every constructor
 * parameter has a default, which gives the class a no-argument constructor for Firebase; the
 * Exclude-marked fields are kept out of Firebase mapping.
 */
package dk.ixvovo.bright.core.firebase.model

import dk.ixvovo.bright.map.model.Connector
import dk.ixvovo.bright.map.model.ConnectorSpeed
import com.google.firebase.database.Exclude

data class DbConnector(
  val evseConnectorId: String = "",
  val connectorId: Int = 0,
  val maxPowerKw: Int = 0,
  val plugType: DbPlugType = DbPlugType.Type2,
  val speed: String = "",

  @field:Exclude
  val balance: String? = null,
  @field:Exclude
  val connectionType: String? = null,
  @field:Exclude
  val powerType: String? = null,
  @field:Exclude
  val maxCurrentAmp: Int? = null
) {
  /**
   * Recomputed from speed on every read; nothing is cached.
   */
  private val plugSpeed get() = DbPlugSpeed.parse(speed)

  val connectorSpeed: ConnectorSpeed get() = plugSpeed.toConnectorSpeed

  fun toConnector(): Connector {
    return Connector(
      evseConnectorId,
      connectorId,
      maxPowerKw,
      plugType.toConnectorType,
      connectorSpeed
    )
  }
}
