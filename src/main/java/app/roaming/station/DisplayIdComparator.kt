/*
 * Orders RoamingConnector objects by handing their displayId values to a wrapped comparator.
 */
package app.roaming.station

import dk.ixvovo.bright.roaming.model.RoamingConnector
import java.util.Comparator

internal class DisplayIdComparator<T>(
    private val delegate: Comparator<T>,
) : Comparator<RoamingConnector> {
    override fun compare(o1: RoamingConnector, o2: RoamingConnector): Int {
        // T is erased, so this cast is not checked at runtime.
        @Suppress("UNCHECKED_CAST")
        return delegate.compare(o1.displayId as T, o2.displayId as T)
    }
}
