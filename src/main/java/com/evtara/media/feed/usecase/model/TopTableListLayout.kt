/*
 * Top table layout sized by an item count for each size tier.
 */
package com.evtara.media.feed.usecase.model

class TopTableListLayout(val extraLarge: Int = 0,
                         val large: Int = 0,
                         val medium: Int = 0,
                         val small: Int = 0) : Layout {
    /**
     * Sums the four tiers, so 1, 2, 3 and 0 give 6.
     */
    override fun itemCount(): Int = extraLarge + large + medium + small
}
