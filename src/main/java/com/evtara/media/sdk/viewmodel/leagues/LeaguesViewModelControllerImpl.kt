/*
 * Drives the leagues screen: it creates the leagues view model and registers itself as its
 * listener, so every tap on a team, league, group, event or favourites entry comes back here. Team
 * and league selections first report a search-result analytics event, then every callback is
 * forwarded to the navigation delegate. When no delegate is set, navigation is dropped, but the
 * analytics event is still sent.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.ShowcasedEvent
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class LeaguesViewModelControllerImpl(
    viewModelFactory: ViewModelFactory,
    analyticsUseCase: AnalyticsUseCase,
    pageSection: String,
    vararg pageTitleParts: String,
    configurationUseCase: ConfigurationUseCase,
    pageType: String? = null,
) : LeaguesViewModelController(
    analyticsUseCase = analyticsUseCase,
    pageSection = pageSection,
    pageTitleParts = *pageTitleParts,
    pageType = pageType,
    configurationUseCase = configurationUseCase,
),
    LeagueListener {
    /**
     * Created once during construction from the base class's cancellableManager and
     * coroutineScope, with this controller passed twice as the callback target.
     */
    override val viewModel: LeaguesViewModel =
        viewModelFactory.createLeaguesViewModel(cancellableManager, this, this, coroutineScope)

    override fun navigateToTeamDetails(
        teamEntity: TeamEntity.Team,
        searchText: String?,
    ) {
        // The tag is null when the team has no analyticsInfo, and is then reported as an empty
        // content id.
        val contentId = teamEntity.analyticsInfo?.tag
        // Tracking runs before forwarding, so the event is recorded even when navigationDelegate
        // is null.
        trackSearch(searchText, contentId)

        navigationDelegate?.navigateToTeamDetails(teamEntity, searchText)
    }

    override fun navigateToLeagueDetails(
        leagueEntity: TeamEntity.League,
        searchText: String?,
    ) {
        // Same path as for teams: the league's analytics tag becomes the content id of the search
        // event.
        val contentId = leagueEntity.analyticsInfo?.tag
        trackSearch(searchText, contentId)

        navigationDelegate?.navigateToLeagueDetails(leagueEntity, searchText)
    }

    /**
     * The remaining callbacks only forward their arguments to the delegate, with no analytics.
     */
    override fun navigateBackToLeagues() {
        navigationDelegate?.navigateBackToLeagues()
    }

    override fun navigateToGroupDetails(view: Any?) {
        navigationDelegate?.navigateToGroupDetails(view)
    }

    override fun navigateToEventDetails(
        event: ShowcasedEvent,
        league: TeamEntity.League?,
    ) {
        navigationDelegate?.navigateToEventDetails(event, league)
    }

    override fun navigateToEventDeepLink(deepLink: String) {
        navigationDelegate?.navigateToEventDeepLink(deepLink)
    }

    override fun navigateToManageFavourites(serializedData: String) {
        navigationDelegate?.navigateToManageFavourites(serializedData)
    }

    /**
     * For example, "  abc " is sent as "abc", while null or "   " sends nothing, so browsing
     * without searching is never reported as a search.
     */
    private fun trackSearch(
        searchText: String?,
        contentId: String?,
    ) {
        // Reports the selection as a search result only when a non-blank search text is present
        searchText?.trim()?.takeIf { it.isNotEmpty() }?.let { notEmptyQuery ->
            analyticsUseCase.onSearchResultSelected(
                isLockedByPlan = false,
                searchText = notEmptyQuery,
                contentId = contentId.orEmpty(),
                contentShow = ANALYTICS_CONTENT_SHOW,
                mediaId = ANALYTICS_MEDIA_ID,
                contentType = ANALYTICS_CONTENT_GROUP,
            )
        }
    }

    /**
     * Fixed values attached to each search-selection event; because they are deprecated with
     * WARNING level, every use still compiles but raises a warning.
     */
    private companion object {
        @Deprecated(
            message =
                "These default values are no longer relevant and will most likely break things.\n" +
                    "Please migrate away from them as soon as possible.",
            level = DeprecationLevel.WARNING,
        )
        const val ANALYTICS_CONTENT_GROUP = ""

        @Deprecated(
            message =
                "These default values are no longer relevant and will most likely break things.\n" +
                    "Please migrate away from them as soon as possible.",
            level = DeprecationLevel.WARNING,
        )
        /**
         * The content show and media id are both sent as the literal "none" for every league or
         * team selection.
         */
        const val ANALYTICS_CONTENT_SHOW = "none"

        @Deprecated(
            message =
                "These default values are no longer relevant and will most likely break things.\n" +
                    "Please migrate away from them as soon as possible.",
            level = DeprecationLevel.WARNING,
        )
        const val ANALYTICS_MEDIA_ID = "none"

        @Deprecated(
            message =
                "These default values are no longer relevant and will most likely break things.\n" +
                    "Please migrate away from them as soon as possible.",
            level = DeprecationLevel.WARNING,
        )
        const val ANALYTICS_IS_LOCKED_BY_PLAN = false
    }
}
