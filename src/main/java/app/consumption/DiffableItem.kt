/*
 * By default, two items match in both identity and content whenever their runtime classes are
 * equal.
 */
package app.consumption

interface DiffableItem {

    fun isSameItemAs(other: DiffableItem): Boolean {
        return other.javaClass == this.javaClass
    }

    fun isSameContentAs(other: DiffableItem): Boolean {
        return other.javaClass == this.javaClass
    }
}
