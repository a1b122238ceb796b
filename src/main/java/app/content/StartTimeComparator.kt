/*
 * Sorts profile session items by startTime, largest first, by swapping the arguments to
 * compareValues.
 */
package app.content

import dk.ixvovo.bright.profile.model.ProfileSessionItem
import java.util.Comparator

class StartTimeComparator : Comparator<ProfileSessionItem> {
    override fun compare(a: ProfileSessionItem, b: ProfileSessionItem) = compareValues(b.startTime, a.startTime)
}
