/*
 * Turns a stream of content data states into article view data states. Each collect call
 * subscribes to source once and hands every state to one new ArticleDataFlowCollector, which
 * converts it using the other constructor values and forwards it.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArticleDataFlow(
    private val source: Flow<DataState<ArcxpContentData?, Throwable>>,
    private val useCase: AcArcXpArticleUseCase,
    private val items: List<StreamItem>,
    private val articleId: String,
    private val arcxpCollectionData: Flow<ArcxpCollectionData?>,
    private val brand: AcBrand,
    private val contentHierarchyQuery: String,
) : Flow<DataState<ArticleViewData?, Throwable?>> {
    /**
     * Each call starts a separate collection of source, and nothing is read from source before it.
     */
    override suspend fun collect(collector: FlowCollector<DataState<ArticleViewData?, Throwable?>>) {
        source.collect(
            ArticleDataFlowCollector(
                collector,
                useCase,
                items,
                articleId,
                arcxpCollectionData,
                brand,
                contentHierarchyQuery,
            )
        )
    }
}
