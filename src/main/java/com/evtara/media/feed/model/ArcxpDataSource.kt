/*
 * Describes where a feed gets its content: one section, one collection alias, a set of sections
 * and tags, or no source at all.
 */
package com.evtara.media.feed.model

sealed interface ArcxpDataSource {
    /**
     * Section and Collection both use ALL as the item type when none is given.
     */
    data class Section(val sectionId: String, val itemType: FeedConfigurationContentItemType = FeedConfigurationContentItemType.ALL) : ArcxpDataSource
    data class Collection(val collectionAlias: String, val itemType: FeedConfigurationContentItemType = FeedConfigurationContentItemType.ALL): ArcxpDataSource
    data class SectionsAndTags(val sections: List<String> = emptyList(), val tags: List<String> = emptyList()): ArcxpDataSource
    data object NoDataSource: ArcxpDataSource
}
