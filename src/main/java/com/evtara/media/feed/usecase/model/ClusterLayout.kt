/*
 * Lists the cluster layouts and, through Layout's itemCount, gives how many items each one holds.
 */
package com.evtara.media.feed.usecase.model

enum class ClusterLayout : Layout {
    ONE_COLUMN_ONE_EXTRA_LARGE,
    TWO_COLUMN_TWO_EXTRA_LARGE,
    TWO_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE,
    TWO_COLUMN_ONE_EXTRA_LARGE_FOUR_MEDIUM,
    THREE_COLUMN_ONE_EXTRA_LARGE_FOUR_LARGE,
    THREE_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE_FOUR_MEDIUM,
    ;

    /**
     * Each count is the sum of the tiles in the name, e.g. one extra large plus four medium gives
     * 5; the column count plays no part.
     */
    override fun itemCount(): Int = when (this) {
        ONE_COLUMN_ONE_EXTRA_LARGE -> 1
        TWO_COLUMN_TWO_EXTRA_LARGE -> 2
        TWO_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE -> 3
        TWO_COLUMN_ONE_EXTRA_LARGE_FOUR_MEDIUM -> 5
        THREE_COLUMN_ONE_EXTRA_LARGE_FOUR_LARGE -> 5
        THREE_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE_FOUR_MEDIUM -> 7
    }
}
