/*
 * Predicate that accepts an address list item only when its selected flag is set.
 */
package chart.selectors

import app.address.AddressListItem

object ValueSelector : (AddressListItem) -> Boolean {
    override fun invoke(address: AddressListItem) : Boolean {
        return address.selected
    }
}
