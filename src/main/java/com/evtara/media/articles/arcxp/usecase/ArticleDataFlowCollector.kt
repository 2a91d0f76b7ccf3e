/*
 * Converts each upstream content state into an article view data state and emits one output per
 * input, in the order received. The conversion goes through mapDataSuspend, using a transform
 * built from the article values and a combiner built from the use case and the hierarchy query.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.extensions.mapDataSuspend
import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ArticleDataTransform
import unnamed.SearchFlowCombiner

class ArticleDataFlowCollector<T>(
    private val collector: FlowCollector<DataState<ArticleViewData?, Throwable?>>,
    private val useCase: AcArcXpArticleUseCase,
    private val items: List<StreamItem>,
    private val articleId: String,
    private val arcxpCollectionData: Flow<ArcxpCollectionData?>,
    private val brand: AcBrand,
    private val contentHierarchyQuery: String,
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This cast is unchecked because type arguments are erased, so only the DataState class is
        // verified here.
        val content = value as DataState<ArcxpContentData?, Throwable?>

        // Both helpers are built anew for each emitted value.
        val transform = ArticleDataTransform(
            articleId = articleId,
            items = items,
            useCase = useCase,
            arcxpCollectionData = arcxpCollectionData,
            brand = brand
        )
        val combiner = SearchFlowCombiner(useCase, contentHierarchyQuery)

        val transformedValue = content.mapDataSuspend(transform, combiner)

        collector.emit(transformedValue)
    }
}
