/*
 * Declares three ways to load a gallery's display data, each a Flow of DataState holding an
 * AcGalleryViewData or a Throwable; two of them also take a section id or a collection alias.
 */
package com.evtara.media.articles.usecase

import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface AcGalleryPageUseCase {
    fun getSectionGalleryData(
        galleryId: String,
        sectionId: String,
    ): Flow<DataState<AcGalleryViewData, Throwable>>

    fun getCollectionGalleryData(
        galleryId: String,
        collectionAlias: String,
    ): Flow<DataState<AcGalleryViewData, Throwable>>

    fun getGalleryData(
        galleryId: String,
    ): Flow<DataState<AcGalleryViewData, Throwable>>
}
