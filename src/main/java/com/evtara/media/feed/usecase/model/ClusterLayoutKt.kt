/*
 * Maps each Arcxp cluster option onto one ClusterLayout, so options 1 through 6 give layouts
 * holding 1, 2, 3, 5, 5 and 7 items; JvmName fixes the class name Java callers see.
 */
@file:JvmName("ClusterLayoutKt")

package com.evtara.media.feed.usecase.model

import com.evtara.media.arcxp.data.model.ArcxpClusterType

/**
 * The when has no else branch, so any new ArcxpClusterType value must be mapped here before this
 * compiles.
 */
fun ArcxpClusterType.toClusterLayout(): ClusterLayout = when (this) {
    ArcxpClusterType.OPTION1 -> ClusterLayout.ONE_COLUMN_ONE_EXTRA_LARGE
    ArcxpClusterType.OPTION2 -> ClusterLayout.TWO_COLUMN_TWO_EXTRA_LARGE
    ArcxpClusterType.OPTION3 -> ClusterLayout.TWO_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE
    ArcxpClusterType.OPTION4 -> ClusterLayout.TWO_COLUMN_ONE_EXTRA_LARGE_FOUR_MEDIUM
    ArcxpClusterType.OPTION5 -> ClusterLayout.THREE_COLUMN_ONE_EXTRA_LARGE_FOUR_LARGE
    ArcxpClusterType.OPTION6 -> ClusterLayout.THREE_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE_FOUR_MEDIUM
}
