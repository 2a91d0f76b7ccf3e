/*
 * Item types a feed source can select; ArcxpDataSource defaults to ALL.
 */
package com.evtara.media.feed.model

enum class FeedConfigurationContentItemType {
    ALL,
    STORY,
    VIDEO,
    GALLERY,
}
