/*
 * Picks the StorySettings that style an item from its index in a cluster or a top table list,
 * grouping items into extra large, large, medium and, for lists, small tiers.
 */
@file:JvmName("PageFeedKt")

package com.evtara.media.feed.usecase.model

/**
 * The when covers every layout without an else. Only index 0 counts as extra large; a negative
 * index falls into the last tier.
 */
fun PageFeedComponent.Cluster.settings(index: Int): StorySettings {
    return when (layout) {
        ClusterLayout.ONE_COLUMN_ONE_EXTRA_LARGE ->
            xLargeStorySettings
        ClusterLayout.TWO_COLUMN_TWO_EXTRA_LARGE ->
            xLargeStorySettings
        ClusterLayout.TWO_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE ->
            if (index == 0) xLargeStorySettings else largeStorySettings
        ClusterLayout.TWO_COLUMN_ONE_EXTRA_LARGE_FOUR_MEDIUM ->
            if (index == 0) xLargeStorySettings else mediumStorySettings
        ClusterLayout.THREE_COLUMN_ONE_EXTRA_LARGE_FOUR_LARGE ->
            if (index == 0) xLargeStorySettings else largeStorySettings
        ClusterLayout.THREE_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE_FOUR_MEDIUM ->
            if (index == 0) xLargeStorySettings else if (index in 1..2) largeStorySettings else mediumStorySettings
    }
}

/**
 * Tiers run in order. With extraLarge 1, large 2 and medium 4: index 0 is extra large, 1–2 large,
 * 3–6 medium, and 7 or more small.
 */
fun PageFeedComponent.TopTableList.settings(index: Int): StorySettings {
    return when {
        index in 0 until layout.extraLarge -> xLargeStorySettings
        index in layout.extraLarge until layout.extraLarge + layout.large -> largeStorySettings
        index in layout.extraLarge + layout.large until layout.extraLarge + layout.large + layout.medium -> mediumStorySettings
        else -> smallStorySettings
    }
}
