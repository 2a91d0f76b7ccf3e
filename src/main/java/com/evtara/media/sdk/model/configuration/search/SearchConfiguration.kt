package com.evtara.media.sdk.model.configuration.search

import com.evtara.media.configoverride.annotations.OverrideSerializer
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param categories The list of search categories.
 * @param suggestions The search suggestions.
 */
@OverrideSerializer
@Serializable
data class SearchConfiguration(
    val categories: List<SearchCategory> = listOf(
        SearchCategory.TopResults(),
    ),
    val suggestions: SearchSuggestions = SearchSuggestions()
) {

    /**
     * The different categories of search results.
     */
    @Serializable
    sealed interface SearchCategory {

        /**
         * The number of results to display for this category.
         */
        val pagination: Int

        /**
         * The analytics info data to attach to the metrics for this category.
         */
        val analyticsInfo: AnalyticsInfo

        /**
         * A search category of "Top results".
         * By default, this pagination is defined by [TOP_RESULTS_PAGINATION] items.
         */
        @Serializable
        @SerialName("topResults")
        data class TopResults(
            override val pagination: Int = TOP_RESULTS_PAGINATION,
            override val analyticsInfo: AnalyticsInfo = AnalyticsInfo(DEFAULT_ANALYTICS_TAG)
        ) : SearchCategory {
            /**
             * Each category has its own private companion, so the same DEFAULT_ANALYTICS_TAG name
             * can carry a different value without clashing.
             */
            private companion object {
                /**
                 * This tag is still the value sent in metrics whenever a config omits
                 * analyticsInfo for this category. Changing the text changes analytics output.
                 */
                @Deprecated(message = "Use the resource based string from R.string.search_filter_top_results instead")
                const val DEFAULT_ANALYTICS_TAG = "Top Results"
            }
        }

        /**
         * A search category of "Leagues/Teams".
         * By default, this pagination is 0.
         */
        @Serializable
        @SerialName("leaguesTeams")
        data class LeaguesAndTeams(
            override val pagination: Int = 0,
            override val analyticsInfo: AnalyticsInfo = AnalyticsInfo(DEFAULT_ANALYTICS_TAG)
        ) : SearchCategory {
            private companion object {
                /**
                 * This is the default analytics tag for LeaguesAndTeams when analyticsInfo is
                 * absent. Editing it changes reported metrics.
                 */
                @Deprecated(message = "Use the resource based string from R.string.search_filter_leagues_teams instead")
                const val DEFAULT_ANALYTICS_TAG = "Leagues/Teams"
            }
        }

        /**
         * A search category of "News".
         * By default, this pagination is defined by [CATEGORY_PAGINATION] lines.
         */
        @Serializable
        @SerialName("news")
        data class News(
            override val pagination: Int = CATEGORY_PAGINATION,
            override val analyticsInfo: AnalyticsInfo = AnalyticsInfo(DEFAULT_ANALYTICS_TAG)
        ) : SearchCategory {
            private companion object {
                /**
                 * This is the default analytics tag for News when analyticsInfo is absent. Editing
                 * it changes reported metrics.
                 */
                @Deprecated(message = "Use the resource based string from R.string.search_filter_news instead")
                const val DEFAULT_ANALYTICS_TAG = "News"
            }
        }

        /**
         * These constants are shared by the nested categories' default parameters. Top results
         * defaults to 6 and News defaults to 20, while LeaguesAndTeams uses 0 directly.
         */
        companion object {

            /**
             * Default pagination for a usual search category.
             */
            const val CATEGORY_PAGINATION = 20

            /**
             * Default pagination for the "Top results" category.
             */
            const val TOP_RESULTS_PAGINATION = 6
        }
    }

    /**
     * @param enabled Whether the suggestions feature is enabled or not.
     * @param suggestedLeagues The list of suggested leagues IDs.
     * @param suggestedTeams The list of suggested teams IDs.
     * @param suggestedNewsQuery A query used for the suggested news.
     * @param maxNumberOfQueriedItems The maximum number of queried items.
     */
    @OverrideSerializer
    @Serializable
    data class SearchSuggestions(
        val enabled: Boolean = false,
        val suggestedLeagues: List<String> = emptyList(),
        val suggestedTeams: List<String> = emptyList(),
        val suggestedNewsQuery: String? = null,
        val maxNumberOfQueriedItems: Int = 6
    )
}
