/*
 * Identifies which gallery to open: every variant carries the gallery id, and Section and
 * Collection also carry a section id or a collection alias.
 */
package com.evtara.media.articles.viewmodel.gallery

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
sealed interface AcGalleryPageNavigationData {
    val galleryId: String

    @Instrumented
    data class Standalone(
        override val galleryId: String
    ): AcGalleryPageNavigationData

    @Instrumented
    data class Section(
        override val galleryId: String,
        val sectionId: String,
    ): AcGalleryPageNavigationData

    @Instrumented
    data class Collection(
        override val galleryId: String,
        val collectionAlias: String,
    ): AcGalleryPageNavigationData
}
