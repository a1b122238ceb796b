package app.list

/**
 * An item of the address form's suggestion lists, shown by its text.
 */
open class BaseAddressItem(open val text: String)
