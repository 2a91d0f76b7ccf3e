package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpContentElement
import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.evtara.media.articles.usecase.ArticleViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream Float to a `List<BodyContent>` snapshot. Each upstream
 * emission re-walks [elements] and asks [useCase] to convert each one to a
 * `BodyContent`, using the emitted value and the current element index.
 *
 * Used internally by [AcArcXpArticleUseCase.toArticleViewData]; not intended as
 * a public building block.
 */
internal class ArticleBodyMapFlow(
    private val upstream: Flow<Float>,
    private val useCase: AcArcXpArticleUseCase,
    private val elements: List<ArcxpContentElement>,
    private val response: ArcxpItemResponse,
    private val adTarget: String,
) : Flow<List<ArticleViewData.BodyContent>> {
    /**
     * Elements, response and adTarget are fixed when this flow is built; only the width changes.
     * Each emitted width rebuilds the whole body and resolves the ad again.
     */
    override suspend fun collect(collector: FlowCollector<List<ArticleViewData.BodyContent>>) {
        upstream.collect(
            ArticleBodyMapCollector(
                downstream = collector,
                useCase = useCase,
                elements = elements,
                response = response,
                adTarget = adTarget,
            ),
        )
    }
}
