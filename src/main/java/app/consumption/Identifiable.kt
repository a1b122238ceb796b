/*
 * Diffable item with a numeric id, which BindingListAdapter returns as its stable id.
 */
package app.consumption

interface Identifiable : DiffableItem {
    val id: Long
}
