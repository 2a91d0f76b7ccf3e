/*
 * Declares how a social-media post URL is loaded as a flow of data states, whose error side is a
 * nullable Throwable.
 */
package com.evtara.media.articles.usecase

import com.evtara.media.articles.model.OEmbedType
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface AcUrlEmbedUseCase {
    fun getEmbedContent(
        embedType: OEmbedType,
        url: String,
        isDark: Boolean,
        maxWidth: Int
    ): Flow<DataState<AcEmbedContentViewData, Throwable?>>
}
