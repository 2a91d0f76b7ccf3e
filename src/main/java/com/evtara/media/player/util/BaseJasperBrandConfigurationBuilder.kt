/*
 * Builds the ad-unit hierarchy part of a Jasper brand configuration for video, live and article
 * pages. buildBrandConfiguration returns an empty configuration unless the new hierarchy is
 * switched on. Otherwise it turns the optional page prefix into a slug, joins it with a fixed
 * per-kind page value, and fills the app title and the section/title triplets from the Page
 * through the private helpers. The builder holds only its three constructor values, so each call
 * stands alone.
 */
package com.evtara.media.player.util

import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingAdUnitConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingAdUnitHierarchyConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import com.evtara.media.sdk.extensions.filterValuesNotNull
import com.dralanor.trikot.foundation.strings.normalize

class BaseJasperBrandConfigurationBuilder(
    private val gamBrandCode: String,
    private val applyNewAdHierarchy: Boolean = false,
    private val usePagePrefixAsMediaTitle: Boolean = false
) {
    private companion object {
        @Deprecated("Do not define manually the slashes for ad tag URL, the SDK automatically handles them.")
        const val AD_UNIT_SEPARATOR = "/"
    }

    /**
     * Kind of page being configured; sectionId is a slash path such as "/sports/hockey", and only
     * articles carry a title.
     */
    sealed interface Page {
        data class Vod(val sectionId: String? = null) : Page
        data object Live : Page
        data class Article(val sectionId: String? = null, val title: String? = null) : Page
    }

    /**
     * Null gives "". After normalize, "Top News & More!" lowercases, and the "&" and "!" are
     * dropped to leave "top news  more"; each run of whitespace then becomes one hyphen, giving
     * "top-news-more". Hyphens and underscores in the input are removed, and spaces at the edges
     * leave hyphens at the edges.
     */
    private fun toSlug(title: String?): String {
        return title?.normalize()
            ?.lowercase()
            ?.replace("[^a-z0-9\\s]+".toRegex(), "") // Remove any non-alphanumeric characters except spaces
            ?.replace("\\s+".toRegex(), "-")         // Replace spaces with hyphens
            .orEmpty()
    }

    private fun Page.defaultPageName(): String {
        return when (this) {
            is Page.Vod -> sectionPath(" ") ?: "video"
            Page.Live -> "$gamBrandCode live"
            is Page.Article -> sectionPath(" ") ?: "article"
        }
    }

    private fun String?.trimSlashes(): String? = this?.removePrefix("/")?.removeSuffix("/")

    /**
     * Drops only a leading slash and swaps the inner slashes for separator, so "/sports/hockey"
     * gives "sports-hockey". A trailing slash leaves a trailing separator, an empty id stays ""
     * rather than null, and Live always gives null.
     */
    private fun Page.sectionPath(separator: String = "-"): String? {
        fun String?.removePrefix(): String? {
            return this?.removePrefix("/")
        }

        fun String?.sanitize(): String? {
            return removePrefix()?.replace("/", separator)
        }

        return when (this) {
            is Page.Vod -> {
                sectionId.sanitize()
            }
            Page.Live -> null
            is Page.Article -> {
                sectionId.sanitize()
            }
        }
    }

    /**
     * A null article title still yields "" from toSlug, so the pageTitle triplet is then kept with
     * an empty value.
     */
    private fun Page.pageTitleSlug(): String? {
        return when (this) {
            is Page.Vod -> null
            Page.Live -> null
            is Page.Article -> toSlug(title)
        }
    }

    /**
     * A prefix of "hockey-night" gives "hockey-night/articlepage"; a null or blank prefix gives
     * just the page value.
     */
    private fun pageName(page: Page, prefix: String?): String {
        val pageValue = when (page) {
            is Page.Vod -> "playerpage"
            Page.Live -> "livepage"
            is Page.Article -> "articlepage"
        }
        return prefix?.takeIf { it.isNotBlank() }?.let { "$it/$pageValue" } ?: pageValue
    }

    fun buildBrandConfiguration(
        page: Page,
        iu: String? = null,
        pagePrefix: String? = null,
        mediaTitle: String? = null
    ): JasperBrandConfiguration {
        if (!applyNewAdHierarchy) {
            return JasperBrandConfiguration()
        }
        // "/Hockey Night/" becomes "hockey-night"; a slug that comes out blank becomes null, so no
        // prefix is used.
        val pagePrefixSlug = toSlug(pagePrefix?.trimSlashes()).takeIf { it.isNotBlank() }
        val pageName = pageName(page, pagePrefixSlug)
        return JasperBrandConfiguration(
            advertisingConfiguration = JasperBrandAdvertisingConfiguration(
                adUnit = JasperBrandAdvertisingAdUnitConfiguration(
                    hierarchy = JasperBrandAdvertisingAdUnitHierarchyConfiguration(
                        iu = iu,
                        attributes = JasperBrandAdvertisingAdUnitHierarchyConfiguration.Attributes(
                            pageName = pageName,
                            pageAppTitle = if (usePagePrefixAsMediaTitle) pagePrefixSlug else {
                                // With usePagePrefixAsMediaTitle, the prefix slug is used,
                                // possibly null, and mediaTitle is ignored. Otherwise "/Hockey/"
                                // becomes "Hockey", and a null mediaTitle falls back to
                                // defaultPageName, such as "video" for a Vod with no section.
                                mediaTitle.trimSlashes() ?: page.defaultPageName()
                            },
                            triplets = mapOf(
                                "section" to page.sectionPath(),
                                "pageTitle" to page.pageTitleSlug()
                            ).filterValuesNotNull().takeIf { it.isNotEmpty() }
                        ),
                    )
                )
            )
        )
    }
}
