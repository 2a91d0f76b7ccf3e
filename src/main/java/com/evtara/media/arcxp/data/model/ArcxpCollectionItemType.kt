/*
 * Defines the collection item kinds a search can target and maps each one to a search resolver
 * name.
 */
package com.evtara.media.arcxp.data.model

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class ArcxpCollectionItemType {
    ALL,
    ARTICLE,
    VIDEO,
    GALLERY
}

/**
 * The when has no else branch, so adding an enum constant will not compile until it gets a
 * resolver name here.
 */
internal val ArcxpCollectionItemType.searchResolver
    get() = when (this) {
        ArcxpCollectionItemType.ALL -> "search"
        ArcxpCollectionItemType.ARTICLE -> "searchStory"
        ArcxpCollectionItemType.VIDEO -> "searchVideo"
        ArcxpCollectionItemType.GALLERY -> "searchGallery"
    }
