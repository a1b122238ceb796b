package app.map

import dk.ixvovo.bright.map.model.Location

/**
 * Compares and sorts locations according to our visual hierarchy rules
 */
class LocationOrderComparator : Comparator<Location> {
        /**
         * Each location is weighted by its first true flag, so a charging location that is also
         * out of order still weighs 10.
         */
        override fun compare(o1: Location, o2: Location): Int {
            // Assign weights for each location. Higher means higher priority (visually in front)
            val w1 = when {
                o1.isCharging -> 10
                o1.isOutOfOrder -> 0
                o1.isUnavailable -> 2
                o1.isRoaming -> 3
                else -> 5
            }

            val w2 = when {
                o2.isCharging -> 10
                o2.isOutOfOrder -> 0
                o2.isUnavailable -> 2
                o2.isRoaming -> 3
                else -> 5
            }

            // Ascending order: lower weights sort first, so higher weights are drawn later and
            // appear on top.
            return w1.compareTo(w2)
        }
}
