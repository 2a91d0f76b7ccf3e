/*
 * Defines the analytics context records that describe an article or a gallery, each carrying an
 * optional parent context and the shared content fields from ContentContext so that code can read
 * either kind of record through one interface.
 */
package com.evtara.media.articles.model.analytics

import com.evtara.media.utils.analytics.BmAnalyticsContext

/**
 * Being sealed, its direct implementations are fixed at compile time, so a when over it can be
 * exhaustive.
 */
sealed interface AcAnalyticsContext : BmAnalyticsContext {
    /**
     * Only id is required; every other shared field may be null.
     */
    interface ContentContext {
        val id: String
        val source: String?
        val title: String?
        val publishingDate: String?
        val mainSectionId: String?
        val keywords: List<String>?
        val webUrl: String?
    }

    /**
     * isPreview is a nullable var defaulting to false; changing it after creation also changes
     * equals and hashCode.
     */
    data class ArticleContext(
        override val parentContext: BmAnalyticsContext?,
        override val id: String,
        val author: String?,
        val version: String?,
        override val source: String?,
        override val title: String?,
        override val publishingDate: String?,
        override val mainSectionId: String?,
        override val webUrl: String?,
        val videosEmbedded: Int,
        override val keywords: List<String>?,
        val categoryTitle: String?,
        var isPreview: Boolean? = false
    ) : AcAnalyticsContext, ContentContext

    /**
     * Carries sectionId alongside mainSectionId, with no author, version or video count.
     */
    data class GalleryContext(
        override val parentContext: BmAnalyticsContext?,
        override val id: String,
        override val source: String?,
        override val title: String?,
        val collectionAlias: String?,
        override val publishingDate: String?,
        val sectionId: String?,
        override val mainSectionId: String?,
        override val keywords: List<String>?,
        override val webUrl: String?
    ) : AcAnalyticsContext, ContentContext
}
