/*
 * Turns an analytics context from either the AnalyticsContext or the AcAnalyticsContext family
 * into a flat map of screen attributes. Most contexts point to a parentContext, and three
 * recursive walks (screen hierarchy, section, type) follow those links up until they reach a null
 * or unsupported context. buildContextualAttributes merges the screen attributes with per-context
 * extra attributes, then normalizeAttributes drops null or blank values and restyles keys. The
 * screen name is the optional prefix plus the hierarchy joined by ":", then restyled by NameStyle.
 * The extract methods look keys up through the same key style, so they only match maps built by a
 * formatter with the same keyStyle.
 */
package com.evtara.media.sdk.helper.analytics

import co.touchlab.kermit.Logger
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.sdk.extensions.capitalize
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.evtara.media.utils.extensions.withClass

/**
 * Formatter for analytics context attributes.
 * Generates screen hierarchy, extra attributes, and final structured attributes.
 */
public class AnalyticsContextFormatter(
    private val keyStyle: KeyStyle = KeyStyle.DEFAULT,
    private val nameStyle: NameStyle = NameStyle.DEFAULT,
    private val screenNamePrefix: String = "",
) {

    private val logger = Logger.withClass(AnalyticsContextFormatter::class)

    /**
     * Dispatches the hierarchy walk by family; a null parent or any other BmAnalyticsContext
     * yields an empty list, which is where the recursion stops. Example: ArticleContext titled
     * "Votes" under RegularSectionContext "News" whose parent is null gives ["News", "Votes"].
     */
    private fun BmAnalyticsContext?.buildScreenHierarchy(): List<String> = when (this) {
        is AcAnalyticsContext -> buildAcParts(this)
        is AnalyticsContext -> buildContextParts(this)
        else -> emptyList()
    }

    /**
     * The when has no else, so it must cover every subtype; adding a subtype means updating this,
     * resolveSection and resolveType. NativeWidgetContext contributes no parts at all.
     */
    private fun buildContextParts(context: AnalyticsContext): List<String> = when (context) {
        is AnalyticsContext.NativeWidgetContext -> emptyList()
        is AnalyticsContext.MultiplexContext -> buildMultiplexParts(context)
        is AnalyticsContext.VideoContext -> buildVideoParts(context)
        is AnalyticsContext.PageContext -> buildPageParts(context)
        is AnalyticsContext.CommonPageContext -> buildCommonPageParts(context)
        is AnalyticsContext.CommonActionContext -> buildCommonActionParts(context)
        is AnalyticsContext.WebviewContext -> buildWebviewParts(context)
        is AnalyticsContext.GalleryContext -> buildGalleryParts(context)
        is AnalyticsContext.ArticleContext -> buildArticleParts(context)
        is AnalyticsContext.ActionContext -> buildActionParts(context)
        is AnalyticsContext.SectionContext -> buildSectionParts(context)
    }

    /**
     * axisId is appended only when non-null, so a video with no axisId adds nothing beyond its
     * parent's parts.
     */
    private fun buildVideoParts(context: AnalyticsContext.VideoContext): List<String> =
        context.parentContext.buildScreenHierarchy() + listOfNotNull(context.axisId)

    /**
     * The parent is optional here, but the literal "multiplex" part is always appended.
     */
    private fun buildMultiplexParts(context: AnalyticsContext.MultiplexContext): List<String> =
        (context.parentContext?.buildScreenHierarchy() ?: emptyList()) + listOf("multiplex")

    private fun buildPageParts(context: AnalyticsContext.PageContext): List<String> =
        context.parentContext.buildScreenHierarchy() + listOf(context.pageName)

    // A single title part is prefixed with the section name
    private fun buildCommonPageParts(context: AnalyticsContext.CommonPageContext): List<String> =
        (if (context.pageTitleParts.size == 1) listOf(context.sectionName) else emptyList()) +
            context.pageTitleParts

    /**
     * Takes only the section name and does not walk any parent, so the hierarchy restarts at this
     * context.
     */
    private fun buildCommonActionParts(
        context: AnalyticsContext.CommonActionContext,
    ): List<String> =
        listOf(context.sectionName)

    private fun buildWebviewParts(context: AnalyticsContext.WebviewContext): List<String> =
        context.parentContext.buildScreenHierarchy() + listOf(context.webviewName)

    /**
     * A null title falls back to id, e.g. title null and id "g42" appends "g42".
     */
    private fun buildGalleryParts(context: AnalyticsContext.GalleryContext): List<String> =
        context.parentContext.buildScreenHierarchy() + listOf(context.title ?: context.id)

    private fun buildArticleParts(context: AnalyticsContext.ArticleContext): List<String> =
        context.parentContext.buildScreenHierarchy() + listOf(context.title ?: context.id)

    /**
     * Action contexts add no part of their own, so their hierarchy equals the parent's.
     */
    private fun buildActionParts(context: AnalyticsContext.ActionContext): List<String> =
        context.parentContext.buildScreenHierarchy() + emptyList()

    /**
     * Each of the four section variants appends its own parts after its parent's.
     */
    private fun buildSectionParts(context: AnalyticsContext.SectionContext): List<String> =
        when (context) {
            is AnalyticsContext.SectionContext.RegularSectionContext ->
                buildRegularParts(context)

            is AnalyticsContext.SectionContext.SportsSectionContext ->
                buildSportsParts(context)

            is AnalyticsContext.SectionContext.TeamSectionContext ->
                buildTeamParts(context)

            is AnalyticsContext.SectionContext.PlayerSectionContext ->
                buildPlayerParts(context)
        }

    private fun buildRegularParts(
        context: AnalyticsContext.SectionContext.RegularSectionContext,
    ): List<String> =
        context.parentContext.buildScreenHierarchy() + listOf(context.sectionName)

    /**
     * Appends two parts in order, sport then league, e.g. parent parts [] with "football" and
     * "cup" gives ["football", "cup"].
     */
    private fun buildSportsParts(
        context: AnalyticsContext.SectionContext.SportsSectionContext,
    ): List<String> =
        context.parentContext.buildScreenHierarchy() + listOf(context.sportsName, context.leagueName)

    private fun buildTeamParts(
        context: AnalyticsContext.SectionContext.TeamSectionContext,
    ): List<String> =
        context.parentContext.buildScreenHierarchy() + listOf(context.teamName)

    /**
     * The player part is the seoId, not a display name.
     */
    private fun buildPlayerParts(
        context: AnalyticsContext.SectionContext.PlayerSectionContext,
    ): List<String> =
        context.parentContext.buildScreenHierarchy() + listOf(context.seoId)

    /**
     * The Ac gallery case is built inline with the same parent-then-title-or-id shape as the
     * article case.
     */
    private fun buildAcParts(context: AcAnalyticsContext): List<String> =
        when (context) {
            is AcAnalyticsContext.ArticleContext ->
                buildAcArticleParts(context)

            is AcAnalyticsContext.GalleryContext ->
                context.parentContext.buildScreenHierarchy() + listOf(context.title ?: context.id)
        }

    private fun buildAcArticleParts(context: AcAnalyticsContext.ArticleContext): List<String> =
        context.parentContext.buildScreenHierarchy() + listOf(context.title ?: context.id)

    /**
     * Ac contexts carry no section of their own, so both variants always defer to their parent.
     */
    private fun AcAnalyticsContext.resolveSection(): String = when (this) {
        is AcAnalyticsContext.ArticleContext -> parentContext.resolveSection()
        is AcAnalyticsContext.GalleryContext -> parentContext.resolveSection()
    }

    /**
     * RegularSectionContext is the only section variant that supplies a section name itself; the
     * other three defer to their parent.
     */
    private fun AnalyticsContext.SectionContext.RegularSectionContext.getSection(): String =
        sectionName

    private fun AnalyticsContext.SectionContext.SportsSectionContext.getSection(): String =
        parentContext.resolveSection()

    private fun AnalyticsContext.SectionContext.TeamSectionContext.getSection(): String =
        parentContext.resolveSection()

    private fun AnalyticsContext.SectionContext.PlayerSectionContext.getSection(): String =
        parentContext.resolveSection()

    /**
     * Each branch smart-casts this, so the call resolves to the more specific getSection extension
     * above rather than recursing into this one.
     */
    private fun AnalyticsContext.SectionContext.getSection(): String = when (this) {
        is AnalyticsContext.SectionContext.RegularSectionContext -> getSection()
        is AnalyticsContext.SectionContext.SportsSectionContext -> getSection()
        is AnalyticsContext.SectionContext.TeamSectionContext -> getSection()
        is AnalyticsContext.SectionContext.PlayerSectionContext -> getSection()
    }

    /**
     * With no parent the section is an empty string.
     */
    private fun AnalyticsContext.MultiplexContext.getSection(): String =
        parentContext?.resolveSection().orEmpty()

    private fun AnalyticsContext.CommonPageContext.getSection(): String = sectionName

    private fun AnalyticsContext.CommonActionContext.getSection(): String = sectionName

    private fun AnalyticsContext.PageContext.getSection(): String = parentContext.resolveSection()

    /**
     * Walks up until a context that names a section: regular section, common page or common
     * action. PageContext defers to its parent too, and NativeWidgetContext ends with "".
     */
    private fun AnalyticsContext.resolveSection(): String = when (this) {
        is AnalyticsContext.PageContext -> getSection()
        is AnalyticsContext.ArticleContext -> parentContext.resolveSection()
        is AnalyticsContext.GalleryContext -> parentContext.resolveSection()
        is AnalyticsContext.VideoContext -> parentContext.resolveSection()
        is AnalyticsContext.WebviewContext -> parentContext.resolveSection()
        is AnalyticsContext.ActionContext -> parentContext.resolveSection()
        is AnalyticsContext.CommonPageContext -> getSection()
        is AnalyticsContext.CommonActionContext -> getSection()
        is AnalyticsContext.SectionContext -> getSection()
        is AnalyticsContext.MultiplexContext -> getSection()
        is AnalyticsContext.NativeWidgetContext -> ""
    }

    /**
     * Null or any other context gives "", which terminates the upward walk.
     */
    private fun BmAnalyticsContext?.resolveSection(): String = when (this) {
        is AcAnalyticsContext -> resolveSection()
        is AnalyticsContext -> resolveSection()
        else -> ""
    }

    /**
     * A preview flag selects between the two article kinds; an Ac gallery is always "gallery".
     */
    private fun AcAnalyticsContext.resolveType(): String = when (this) {
        is AcAnalyticsContext.ArticleContext -> isPreview.toArticleKind()
        is AcAnalyticsContext.GalleryContext -> "gallery"
    }

    /**
     * For a regular section the type is the section name itself.
     */
    private fun AnalyticsContext.SectionContext.RegularSectionContext.getType(): String =
        sectionName

    private fun AnalyticsContext.SectionContext.SportsSectionContext.getType(): String =
        parentContext.resolveType()

    private fun AnalyticsContext.SectionContext.TeamSectionContext.getType(): String =
        parentContext.resolveType()

    private fun AnalyticsContext.SectionContext.PlayerSectionContext.getType(): String =
        parentContext.resolveType()

    private fun AnalyticsContext.SectionContext.getType(): String = when (this) {
        is AnalyticsContext.SectionContext.RegularSectionContext -> getType()
        is AnalyticsContext.SectionContext.SportsSectionContext -> getType()
        is AnalyticsContext.SectionContext.TeamSectionContext -> getType()
        is AnalyticsContext.SectionContext.PlayerSectionContext -> getType()
    }

    private fun AnalyticsContext.PageContext.getType(): String = pageType

    private fun AnalyticsContext.ArticleContext.getType(): String = isPreview.toArticleKind()

    /**
     * Falls back to the section name when pageType is null.
     */
    private fun AnalyticsContext.CommonPageContext.getType(): String = pageType ?: sectionName

    private fun AnalyticsContext.CommonActionContext.getType(): String = sectionName

    /**
     * Gallery, video, webview, multiplex and native widget return fixed types without looking at
     * their parent; only ActionContext and the three deferring section variants take the parent's
     * type.
     */
    private fun AnalyticsContext.resolveType(): String = when (this) {
        is AnalyticsContext.PageContext -> getType()
        is AnalyticsContext.ArticleContext -> getType()
        is AnalyticsContext.GalleryContext -> "gallery"
        is AnalyticsContext.VideoContext -> "video player"
        is AnalyticsContext.WebviewContext -> "webview"
        is AnalyticsContext.ActionContext -> parentContext.resolveType()
        is AnalyticsContext.CommonPageContext -> getType()
        is AnalyticsContext.CommonActionContext -> getType()
        is AnalyticsContext.SectionContext -> getType()
        is AnalyticsContext.MultiplexContext -> "multiplex"
        is AnalyticsContext.NativeWidgetContext -> "home_widget"
    }

    /**
     * Null or any other context gives an empty type.
     */
    private fun BmAnalyticsContext?.resolveType(): String = when (this) {
        is AcAnalyticsContext -> resolveType()
        is AnalyticsContext -> resolveType()
        else -> ""
    }

    /**
     * Both null and false map to "full-screen_article"; only true gives "preview_article".
     */
    private fun Boolean?.toArticleKind(): String =
        if (this == true) "preview_article" else "full-screen_article"

    /**
     * normalizes analytics attribute keys and values by removing null or empty entries,
     * trimming string values, and optionally transforming keys using a key style.
     */
    private fun Map<String, Any?>.normalizeAttributes(): Map<String, Any> {
        // Keys in the result are already restyled, so callers must look them up through
        // applyKeyStyle as the extract methods do.
        return entries
            .mapNotNull { (key, value) ->
                val cleanValue = when (value) {
                    is String -> value.trim { it <= ' ' }
                    // A null value skips the entry with a warning instead of failing.
                    null -> return@mapNotNull null.also {
                        logger.w { "Did not add value to property at key: $key" }
                    }
                    else -> value
                }

                // Checks the string form, so a string that trims to empty such as "  " is dropped,
                // and so is an empty section resolved at a root, e.g. "screen.section" to "".
                if (cleanValue.toString().isEmpty()) {
                    logger.w { "Did not add value to property at key: $key" }
                    return@mapNotNull null
                }

                // Should two keys become equal after styling, toMap keeps the later entry.
                applyKeyStyle(key) to cleanValue
            }
            .toMap()
    }

    /**
     * A blank prefix contributes no part, so the screen name never starts with a stray ":".
     */
    private fun getPrefixParts(): List<String> {
        return if (screenNamePrefix.isNotEmpty()) {
            listOf(screenNamePrefix)
        } else {
            emptyList()
        }
    }

    private fun applyKeyStyle(key: String): String {
        return when (keyStyle) {
            KeyStyle.DEFAULT -> key
            // The result is defined by the capitalize extension, called with "." as the delimiter.
            KeyStyle.CAMEL_CASE -> key.capitalize(arrayOf("."), true)
        }
    }

    /**
     * Both styles lowercase first, so DEFAULT names are fully lowercase and PASCAL_CASE
     * recapitalizes at ":" and " " boundaries.
     */
    private fun applyNameStyle(name: String): String {
        return when (nameStyle) {
            NameStyle.DEFAULT -> name.lowercase()
            NameStyle.PASCAL_CASE -> name.lowercase().capitalize(arrayOf(":", " "), false)
        }
    }

    /**
     * Only the two known families produce attributes. Extra attributes are added after screen
     * attributes, so on a shared key the extra value wins before normalization.
     */
    public fun buildContextualAttributes(analyticsContext: BmAnalyticsContext): Map<String, Any> =
        when (analyticsContext) {
            is AnalyticsContext,
            is AcAnalyticsContext -> {
                (analyticsContext.buildScreenAttributes() + analyticsContext.buildExtraAttributes())
                    .normalizeAttributes()
            }
            else -> {
                // Any other BmAnalyticsContext implementation yields no attributes.
                emptyMap()
            }
        }

    /**
     * "screen.contentType" is constant; the other three values come from the recursive walks and
     * may be empty.
     */
    private fun BmAnalyticsContext.buildScreenAttributes(): Map<String, String> = mapOf(
        "screen.section" to resolveSection(),
        "screen.type" to resolveType(),
        "screen.name" to buildScreenName(),
        "screen.contentType" to "app screen",
    )

    private fun BmAnalyticsContext.buildScreenName(): String {
        // Repeats the family check because this is also reached through the public
        // buildScreenName2.
        if (this !is AnalyticsContext && this !is AcAnalyticsContext) return ""

        val prefixParts = getPrefixParts()
        val hierarchy = buildScreenHierarchy()
        val allParts = prefixParts + hierarchy
        // Example: prefix "app" and hierarchy ["News", "Votes"] give "app:News:Votes", which
        // DEFAULT turns into "app:news:votes".
        val name = allParts.joinToString(":")
        return applyNameStyle(name)
    }

    /**
     * Returns the same styled name as the "screen.name" attribute, without normalization.
     */
    public fun buildScreenName2(analyticsContext: BmAnalyticsContext): String =
        analyticsContext.buildScreenName()

    /**
     * Returns the raw hierarchy, without the prefix and without name styling.
     */
    public fun buildScreenParts(analyticsContext: BmAnalyticsContext): List<String> =
        analyticsContext.buildScreenHierarchy()

    /**
     * Only article, page and action contexts carry extra attributes; every other context adds
     * none.
     */
    private fun BmAnalyticsContext.buildExtraAttributes(): Map<String, Any?> {
        return when (this) {
            is AnalyticsContext.ArticleContext -> getArticleAttributes()
            is AcAnalyticsContext.ArticleContext -> getArticleAttributes()
            is AnalyticsContext.PageContext -> getPageAttributes()
            is AnalyticsContext.CommonPageContext -> getPageAttributes()
            is AnalyticsContext.CommonActionContext -> getActionAttributes()
            is AnalyticsContext.ActionContext -> getActionAttributes()
            else -> emptyMap()
        }
    }

    /**
     * Passed through unchanged; null or blank entries are removed later by normalizeAttributes.
     */
    private fun AnalyticsContext.PageContext.getPageAttributes(): Map<String, Any?> = extraAttributes

    private fun AnalyticsContext.CommonPageContext.getPageAttributes(): Map<String, Any?> = extraAttributes

    private fun AnalyticsContext.CommonActionContext.getActionAttributes(): Map<String, Any?> = extraAttributes

    private fun AnalyticsContext.ActionContext.getActionAttributes(): Map<String, Any?> = extraAttributes

    /**
     * Null author, source or title entries are dropped during normalization, while
     * "event.articleView" is always "1".
     */
    private fun AnalyticsContext.ArticleContext.getArticleAttributes(): Map<String, Any?> = mapOf(
        "article.author" to author,
        "article.id" to id,
        "article.source" to source,
        "article.title" to title,
        "event.articleView" to "1",
    )

    private fun AcAnalyticsContext.ArticleContext.getArticleAttributes(): Map<String, Any?> = mapOf(
        "article.author" to author,
        "article.id" to id,
        "article.source" to source,
        "article.title" to title,
        "event.articleView" to "1",
    )

    /**
     * Missing or null entries give an empty string.
     */
    public fun extractScreenName(attributes: Map<String, Any?>): String =
        attributes[applyKeyStyle("screen.name")]?.toString().orEmpty()

    public fun extractScreenType(attributes: Map<String, Any?>): String =
        attributes[applyKeyStyle("screen.type")]?.toString().orEmpty()

    /**
     * Affects attribute keys only, including the keys the extract methods look up.
     */
    public enum class KeyStyle {
        DEFAULT,
        CAMEL_CASE,
    }

    /**
     * Affects only the screen name value, never the keys.
     */
    public enum class NameStyle {
        DEFAULT,
        PASCAL_CASE,
    }
}
