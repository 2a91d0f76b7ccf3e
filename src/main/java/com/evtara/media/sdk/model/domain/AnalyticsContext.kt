/*
 * Defines the closed set of analytics contexts for pages, actions, widgets, webviews, articles,
 * sections, multiplex sessions, galleries and videos, as serializable data classes. Each variant
 * overrides parentContext from BmAnalyticsContext, so contexts can chain to an enclosing one. The
 * Common variants always set it to null, and section and multiplex variants default it to null.
 */
package com.evtara.media.sdk.model.domain

import com.evtara.media.utils.analytics.BmAnalyticsContext
import java.io.Serializable

/**
 * Sealed, so a when over AnalyticsContext can be exhaustive. Java serialization only succeeds if
 * every value in the extraAttributes maps and the keywords list is itself serializable.
 */
sealed interface AnalyticsContext : Serializable, BmAnalyticsContext {
    data class PageContext(
        override val parentContext: BmAnalyticsContext?,
        val pageName: String,
        val pageType: String,
        val extraAttributes: Map<String, Any?> = emptyMap(),
    ) : AnalyticsContext

    data class NativeWidgetContext(override val parentContext: BmAnalyticsContext?) : AnalyticsContext

    data class ActionContext(override val parentContext: BmAnalyticsContext?, val action: String, val extraAttributes: Map<String, Any?> = emptyMap()) : AnalyticsContext

    data class WebviewContext(
        override val parentContext: BmAnalyticsContext?,
        val webviewName: String,
    ) : AnalyticsContext

    /**
     * Only isPreview and papiCollectionId have defaults; the other nullable fields must be passed
     * explicitly, even as null.
     */
    data class ArticleContext(
        override val parentContext: BmAnalyticsContext?,
        val id: String,
        val author: String?,
        val version: String?,
        val source: String?,
        val title: String?,
        val publishingDate: String?,
        val isPreview: Boolean? = null,
        val papiCollectionId: String? = null,
    ) : AnalyticsContext

    /**
     * parentContext is declared in the body, not the constructor, so it is left out of equals,
     * hashCode, copy and toString; two instances with equal sectionName and extraAttributes are
     * equal.
     */
    data class CommonActionContext(val sectionName: String, val extraAttributes: Map<String, Any?> = emptyMap()) : AnalyticsContext {
        override val parentContext: BmAnalyticsContext? = null
    }

    /**
     * Same body-declared null parent as CommonActionContext; pageType defaults to null and
     * pageTitleParts to an empty list.
     */
    data class CommonPageContext(
        val sectionName: String,
        val pageType: String? = null,
        val pageTitleParts: List<String> = emptyList(),
        val extraAttributes: Map<String, Any?> = emptyMap(),
    ) : AnalyticsContext {
        override val parentContext: BmAnalyticsContext? = null
    }

    /**
     * Redeclaring parentContext abstract forces every section variant to supply it; each one
     * defaults it to null.
     */
    sealed interface SectionContext : AnalyticsContext {
        override val parentContext: BmAnalyticsContext?

        data class RegularSectionContext(
            override val parentContext: BmAnalyticsContext? = null,
            val sectionName: String,
        ) : SectionContext

        data class SportsSectionContext(
            override val parentContext: BmAnalyticsContext? = null,
            val sportsName: String,
            val leagueName: String,
        ) : SectionContext

        data class TeamSectionContext(
            override val parentContext: BmAnalyticsContext? = null,
            val teamName: String,
        ) : SectionContext

        data class PlayerSectionContext(
            override val parentContext: BmAnalyticsContext? = null,
            val seoId: String,
        ) : SectionContext
    }

    /**
     * multiplexSessionId comes first here, unlike the other variants, so positional calls pass the
     * session id before the parent.
     */
    data class MultiplexContext(
        val multiplexSessionId: String,
        override val parentContext: BmAnalyticsContext? = null,
    ) : AnalyticsContext

    data class GalleryContext(
        override val parentContext: BmAnalyticsContext?,
        val id: String,
        val source: String?,
        val title: String?,
        val collectionAlias: String?,
        val publishingDate: String?,
        val sectionId: String?,
        val mainSectionId: String?,
        val keywords: List<String>?,
        val webUrl: String?,
    ) : AnalyticsContext

    data class VideoContext(
        override val parentContext: BmAnalyticsContext?,
        val axisId: String? = null,
    ) : AnalyticsContext
}
