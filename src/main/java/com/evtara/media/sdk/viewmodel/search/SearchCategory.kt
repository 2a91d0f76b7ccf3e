/*
 * Defines the fixed set of search categories, each carrying analytics info that falls back to a
 * default AnalyticsInfo when none is given. Two extension properties map a category to the
 * localization keys for its button title and button accessibility label. Suggested has neither, so
 * reading either property on it throws IllegalStateException; callers must leave Suggested out
 * when building category buttons.
 */
package com.evtara.media.sdk.viewmodel.search

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsInfo
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
sealed interface SearchCategory {
    val analyticsInfo: AnalyticsInfo

    /**
     * Unlike the other three categories, this one has no button title or accessibility label.
     */
    @Instrumented
    data class Suggested(override val analyticsInfo: AnalyticsInfo = AnalyticsInfo("")) : SearchCategory

    @Instrumented
    data class TopResults(override val analyticsInfo: AnalyticsInfo = AnalyticsInfo("")) : SearchCategory

    @Instrumented
    data class News(override val analyticsInfo: AnalyticsInfo = AnalyticsInfo("")) : SearchCategory

    @Instrumented
    data class TeamsAndLeagues(override val analyticsInfo: AnalyticsInfo = AnalyticsInfo("")) : SearchCategory
}

/**
 * The when needs no else branch because the interface is sealed, so adding a new category fails to
 * compile until it gets a branch here.
 */
val SearchCategory.kWordTitle: KWordTranslation
    get() = when (this) {
        is SearchCategory.Suggested -> throw IllegalStateException("Suggested category does not have a title")
        is SearchCategory.TopResults -> KWordTranslation.SEARCH_CATEGORY_TOP_RESULTS_BUTTON_TITLE
        is SearchCategory.News -> KWordTranslation.SEARCH_CATEGORY_NEWS_BUTTON_TITLE
        is SearchCategory.TeamsAndLeagues -> KWordTranslation.SEARCH_CATEGORY_LEAGUES_TEAMS_BUTTON_TITLE
    }

/**
 * This mirrors kWordTitle case by case, so both properties throw on exactly the same category.
 */
val SearchCategory.kWordButtonAccessibilityLabel: KWordTranslation
    get() = when (this) {
        is SearchCategory.Suggested -> throw IllegalStateException("Suggested category does not have a button accessibility label")
        is SearchCategory.TopResults -> KWordTranslation.SEARCH_CATEGORY_TOP_RESULTS_BUTTON_ACCESSIBILITY
        is SearchCategory.News -> KWordTranslation.SEARCH_CATEGORY_NEWS_BUTTON_ACCESSIBILITY
        is SearchCategory.TeamsAndLeagues -> KWordTranslation.SEARCH_CATEGORY_LEAGUES_TEAMS_BUTTON_ACCESSIBILITY
    }
