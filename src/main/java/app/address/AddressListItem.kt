package app.address

import app.list.BaseAddressItem

/**
 * Represents an address item in an address list. Holds the address name,
 * its code and whether the address is currently selected.
 */
data class AddressListItem(val name: String, val code: String, val selected : Boolean) : BaseAddressItem(name) {
}
