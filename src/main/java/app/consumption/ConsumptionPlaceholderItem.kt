/*
 * Declares an empty BaseViewModel subclass that has no members of its own.
 */
package app.consumption

import dialog.BaseViewModel

class ConsumptionPlaceholderItem : BaseViewModel()
