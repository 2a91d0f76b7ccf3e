/*
 * Bundles what opening the article screen needs: the starting article, the article list it belongs
 * to, related articles, optional ad path and brand overrides, a flag and a dismiss callback.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.model.AcRelatedArticle
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class AcMainNavigationData(
    val initialArticleId: String,
    val articlesIds: List<String> = listOf(initialArticleId),
    val relatedArticles: List<AcRelatedArticle> = emptyList(),
    val advertisementPathOverride: String? = null,
    val brandOverride: AcBrand? = null,
    val fromMoreArticle: Boolean = false,
    val onDismiss: (() -> Unit)? = null
) {
    init {
        // Construction throws IllegalArgumentException when the starting article is missing from
        // the list. For example, "a" with ["b", "c"] throws, while the default list of just
        // initialArticleId always passes.
        require(initialArticleId in articlesIds) {
            "initialArticleId '$initialArticleId' should be included in articlesIds"
        }
    }
}
