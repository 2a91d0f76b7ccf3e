/*
 * Maps a Video collection item to FeedVideoData by copying its axis id, title, subtitle,
 * description, section id, share URL and live flag unchanged.
 */
package com.evtara.media.feed.factories.extension

import com.evtara.media.feed.model.FeedVideoData
import com.evtara.media.feed.usecase.FeedCollectionItem

val FeedCollectionItem.Video.asVideoData: FeedVideoData
    get() {
        return FeedVideoData(
            axisId = axisId,
            title = title,
            subtitle = subtitle,
            description = description,
            sectionId = sectionId,
            shareUrl = shareUrl,
            isLive = isLive
        )
    }
