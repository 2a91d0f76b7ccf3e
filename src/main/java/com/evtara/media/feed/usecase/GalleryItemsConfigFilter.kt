/*
 * Filters the item list carried by a data state against an optional feed configuration.
 */
package com.evtara.media.feed.usecase

import com.evtara.media.feed.configuration.FeedConfiguration
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData

// Drops gallery items unless photo galleries are enabled in the configuration.
val galleryItemsConfigFilter: suspend (DataState<List<FeedCollectionItem>, Throwable>, FeedConfiguration?) -> DataState<List<FeedCollectionItem>, Throwable> = { state, configuration ->
    state.mapData { items ->
        items.filter {
            // Non-gallery items always stay; galleries stay only when the flag is exactly true, so
            // a null configuration drops them all.
            if (it !is FeedCollectionItem.Gallery) true else configuration?.photoGalleryEnabled == true
        }
    }
}
