/*
 * Describes what an article news view can show: a loading marker, content holding a header, an
 * article list and a pending flag, or an error that may offer a retry. Both error cases also
 * implement the shared error contract.
 */
package com.evtara.media.widgets.usecase.viewdata

public sealed interface NWArticleNewsViewData {

    public data object Loading : NWArticleNewsViewData

    public data class Content(
        val headerTitle: String,
        val articles: List<ArticleDetails>,
        val isPending: Boolean,
    ) : NWArticleNewsViewData {

        public data class ArticleDetails(
            val id: String,
            val title: String,
            val type: String,
            val publishingDate: String?,
            val image: NWImageViewData?,
            val deepLink: String,
            val publishingDateAccessibilityLabel: String?,
            val nextArticleButtonAccessibilityLabel: String,
            val previousArticleButtonAccessibilityLabel: String,
        )
    }

    public data class RetryableError(
        override val title: String,
        override val subtitle: String,
        override val retryButtonText: String,
    ) : NWArticleNewsViewData, NWErrorViewData.RetryableError

    /**
     * Both error classes declare title and subtitle as non-null String, narrowing the nullable
     * properties inherited from NWErrorViewData.
     */
    public data class Error(
        override val title: String,
        override val subtitle: String,
    ) : NWArticleNewsViewData, NWErrorViewData.Error
}
