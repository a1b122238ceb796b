/*
 * Holds a point's id, name, address and vendor types keyed by string.
 */
package dk.ixvovo.bright.map.model

data class PoiData(
    val id: String,
    val name: String,
    val address: AddressInfo,
    val vendorTypes: Map<String, VendorType>
)
