/*
 * Turns a schedule response into a list widget of game rows. While the constructor runs, the
 * default games argument asks the use case for schedule data from the current data-state value and
 * the competitor id. It then maps each game to a main or other row view model through the factory.
 * That same list decides the visibility flag handed to the base class and also backs items, so the
 * two agree. Equality for list diffing rests on logo type and data only.
 */
package com.evtara.media.sdk.viewmodel.widgets.schedule

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.ScheduleWidget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.nextgensports.response.NextGenScheduleResponse
import com.evtara.media.sdk.usecase.widgets.ScheduleData
import com.evtara.media.sdk.usecase.widgets.ScheduleWidgetUseCase
import com.evtara.media.sdk.viewmodel.components.MutableRawValueListViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ScheduleWidgetViewModelImpl(
    private val params: WidgetParams<NextGenScheduleResponse, ScheduleWidget>,
    scheduleWidgetUseCase: ScheduleWidgetUseCase,
    private val viewModelFactory: ScheduleWidgetViewModelFactory,
    leagueDatacrunchId: String,
    competitorId: Int?,
    games: List<ScheduleGameViewModel> = createGameViewModels(
        params,
        scheduleWidgetUseCase,
        leagueDatacrunchId,
        competitorId,
        viewModelFactory
    )
) : WidgetViewModelImpl<NextGenScheduleResponse, ScheduleWidget>(
    params,
    hasContent(games, params.dataState)
),
    ScheduleWidgetViewModel {
    /**
     * The rows are hidden as a whole by the base class's shouldHideContent flag, which is read
     * once here.
     */
    override val items: ListViewModel<ScheduleGameViewModel> = MutableRawValueListViewModel(games, rawHidden = shouldHideContent)
    override val type: WidgetViewModelType = WidgetViewModelType.SCHEDULE

    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true

        // Only logo type and data are compared; league id, competitor id and the factory are not,
        // so two widgets that differ only in those count as the same content.
        return other is ScheduleWidgetViewModelImpl &&
            params.logoType == other.params.logoType &&
            this.dataState.haveTheSameData(other.dataState)
    }

    companion object {
        private fun createGameViewModel(
            leagueDatacrunchId: String,
            competitorId: Int?,
            game: ScheduleData.Game,
            scheduleWidgetViewModelFactory: ScheduleWidgetViewModelFactory,
            widgetsListener: WidgetsListener,
            logoType: LogoType
        ): ScheduleGameViewModel {
            // An expression when with no else compiles only because Main and Other cover every
            // game kind, so a new kind must get its own branch here.
            return when (game) {
                is ScheduleData.Game.Main -> {
                    scheduleWidgetViewModelFactory.createMainGameViewModel(
                        game.gameStatusEvent,
                        leagueDatacrunchId,
                        competitorId,
                        widgetsListener,
                        logoType
                    )
                }
                is ScheduleData.Game.Other -> {
                    scheduleWidgetViewModelFactory.createOtherGameViewModel(
                        game.gameStatusEvent,
                        leagueDatacrunchId,
                        competitorId,
                        widgetsListener,
                        logoType
                    )
                }
            }
        }

        /**
         * The listener and logo type come from params, so every row shares the widget's own.
         */
        private fun createGameViewModels(
            params: WidgetParams<NextGenScheduleResponse, *>,
            scheduleWidgetUseCase: ScheduleWidgetUseCase,
            leagueDatacrunchId: String,
            competitorId: Int?,
            scheduleWidgetViewModelFactory: ScheduleWidgetViewModelFactory
        ): List<ScheduleGameViewModel> {
            // The data state's current value and the competitor id go to the use case, whose
            // result marks each game as Main or Other.
            val games = scheduleWidgetUseCase.getScheduleData(params.dataState.value(), competitorId)
                .games

            return games.map { game ->
                createGameViewModel(
                    leagueDatacrunchId,
                    competitorId,
                    game,
                    scheduleWidgetViewModelFactory,
                    params.widgetsListener,
                    params.logoType
                )
            }
        }

        /**
         * For example, a loaded response that yields no games gives false unless noDataAvailable
         * reports the no-data case, while a single game is enough to give true.
         */
        private fun hasContent(games: List<ScheduleGameViewModel>, dataState: DataState<*, Throwable>): Boolean {
            // The content is visible if it's NoData OR if there are some games
            return noDataAvailable(dataState) || games.isNotEmpty()
        }
    }
}
