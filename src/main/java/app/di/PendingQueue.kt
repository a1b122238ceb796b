/*
 * Holds an active flag that starts true and a linked-list queue that accepts null entries.
 */
package app.di

import java.util.LinkedList

class PendingQueue {
    var isActive: Boolean = true
    val queue = LinkedList<Any?>()
}
