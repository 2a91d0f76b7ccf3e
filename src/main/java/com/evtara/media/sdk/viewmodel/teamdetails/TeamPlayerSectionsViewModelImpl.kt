/*
 * Feeds the shared sections base with a retryable publisher of team section models. The team and
 * its main league are looked up once, before the base class is initialised. Every retry reruns
 * createSectionsPublisher with those same resolved values, so it issues a fresh section request
 * for the navigation url without repeating the configuration lookup.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.model.configuration.sports.TeamEntity.League
import com.evtara.media.sdk.model.configuration.sports.orEmpty
import com.evtara.media.sdk.streams.IRetryablePublisher
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.SectionsUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.SectionViewModel
import com.evtara.media.sdk.viewmodel.components.EmptyViewData
import com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class TeamPlayerSectionsViewModelImpl(
    navigationData: TeamSectionsNavigationData,
    i18N: I18N,
    errorUseCase: ErrorUseCase,
    analyticsUseCase: AnalyticsUseCase,
    sectionsUseCase: SectionsUseCase,
    configurationUseCase: ConfigurationUseCase,
    emptyViewModelFactory: EmptyViewModelFactory,
    emptyViewData: EmptyViewData,
    analyticsConst: String,
    teamDetailsListener: TeamDetailsListener
) : SectionsViewModelImpl(
    i18N = i18N,
    errorUseCase = errorUseCase,
    analyticsUseCase = analyticsUseCase,
    analyticsConst = analyticsConst,
    data = createDataPublisher(
        navigationData,
        configurationUseCase,
        sectionsUseCase,
        teamDetailsListener
    ),
    emptyViewModelFactory = emptyViewModelFactory,
    emptyViewData = emptyViewData
) {
    companion object {
        /**
         * A missing league becomes an empty sport type and an empty league id through orEmpty. A
         * missing competitor id is sent as -1, so the call always gets non-null arguments.
         */
        private fun createSectionsPublisher(
            sectionsUseCase: SectionsUseCase,
            useNextGenSportsApi: Boolean,
            navigationData: TeamSectionsNavigationData,
            league: League?,
            listener: TeamDetailsListener
        ): Publisher<DataState<List<SectionViewModel>, Throwable>> {
            return sectionsUseCase.getSectionViewModels(
                useNextGenSportsApi,
                navigationData.url,
                sportType = league?.sportType.orEmpty(),
                leagueDatacrunchId = league?.datacrunchId.orEmpty(),
                competitorId = navigationData.competitorId ?: -1,
                teamDetailsListener = listener
            )
        }

        /**
         * This runs inside the superclass constructor argument, before the subclass exists. That
         * is why it lives in the companion and uses only its parameters.
         */
        fun createDataPublisher(
            navigationData: TeamSectionsNavigationData,
            configurationUseCase: ConfigurationUseCase,
            sectionsUseCase: SectionsUseCase,
            teamDetailsListener: TeamDetailsListener
        ): IRetryablePublisher<DataState<List<SectionViewModel>, Throwable>> {
            // This lookup returns null when there is no configuration or no matching team.
            val team = configurationUseCase.currentConfiguration?.getTeamByLeagueAndCompetitorId(
                navigationData.leagueDatacrunchId,
                navigationData.competitorId
            )
            // The league is taken as the team's main league rather than from
            // navigationData.leagueDatacrunchId. It therefore depends on the team lookup above
            // succeeding.
            val league = configurationUseCase.currentConfiguration?.getMainLeagueForTeamId(teamId = team?.id.orEmpty())

            // Without a resolved league, the older API path is chosen.
            val useNextGenSportsApi = league?.useNextGenSportsApi ?: false

            // The lambda is kept rather than a built publisher, so each retry can rebuild the
            // upstream request from scratch.
            return RetryablePublisher {
                createSectionsPublisher(
                    sectionsUseCase,
                    useNextGenSportsApi,
                    navigationData,
                    league,
                    teamDetailsListener
                )
            }
        }
    }
}
