/*
 * Preview embed loader that ignores type, URL, theme and width, emits a single data state holding
 * the fixed text "Embed", then completes; it never emits a loading or error state.
 */
package com.evtara.media.articles.preview

import com.evtara.media.articles.model.OEmbedType
import com.evtara.media.articles.usecase.AcEmbedContentViewData
import com.evtara.media.articles.usecase.AcUrlEmbedUseCase
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class AcUrlEmbedUseCasePreview : AcUrlEmbedUseCase {
    override fun getEmbedContent(
        embedType: OEmbedType,
        url: String,
        isDark: Boolean,
        maxWidth: Int,
    ): Flow<DataState<AcEmbedContentViewData, Throwable>> {
        return flowOf(DataState.data(AcEmbedContentViewData(content = "Embed")))
    }
}
