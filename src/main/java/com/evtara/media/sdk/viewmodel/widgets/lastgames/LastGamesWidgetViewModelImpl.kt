/*
 * Presents the last-games widget. At construction it decides whether the widget is displayable,
 * builds its list of game-result pairs from the params' data state, and hands both to the widget
 * view model machinery. Sponsor-logo taps go to the params' visit-sponsor use case, using settings
 * from the last-games configuration. Content equality is judged on logo type and data state, not
 * on the built list.
 */
package com.evtara.media.sdk.viewmodel.widgets.lastgames

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.LastGamesWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.sports.widgets.LastGamesConfiguration
import com.evtara.media.sdk.model.datacrunch.response.MatchUpGamingResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.widgets.LastGamesWidgetUseCase
import com.evtara.media.sdk.viewmodel.components.MutableRawValueListViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsHeaderNavigationListener
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class LastGamesWidgetViewModelImpl(
    private val params: WidgetParams<MatchUpGamingResponse, LastGamesWidget>,
    lastGamesWidgetUseCase: LastGamesWidgetUseCase,
    leagueDatacrunchId: String,
    configurationUseCase: ConfigurationUseCase,
    private val configuration: LastGamesConfiguration = configurationUseCase.lastGamesConfiguration
) :
    WidgetViewModelImpl<MatchUpGamingResponse, LastGamesWidget>(params, isWidgetDisplayable(params.dataState, lastGamesWidgetUseCase)),
    LastGamesWidgetViewModel {

    companion object {
        /**
         * The widget shows when the use case accepts the state's current value, or when
         * WidgetViewModelImpl.noDataAvailable reports true for the state. It sits in the companion
         * because its result is a superclass constructor argument and so is needed before the
         * instance exists.
         */
        private fun isWidgetDisplayable(dataState: DataState<MatchUpGamingResponse, Throwable>, lastGamesWidgetUseCase: LastGamesWidgetUseCase): Boolean {
            return lastGamesWidgetUseCase.isContentValid(dataState.value()) || WidgetViewModelImpl.noDataAvailable(dataState)
        }
    }

    /**
     * Built once at construction from the data state's current value, the league id, the widgets
     * listener and the params' logo type.
     */
    override val gameResults: ListViewModel<LastGameWidgetResultsViewModel> =
        MutableRawValueListViewModel<LastGameWidgetResultsViewModel>(
            lastGamesWidgetUseCase.createLastGames(params.dataState.value(), leagueDatacrunchId, widgetsListener, params.logoType)
        )

    override val type: WidgetViewModelType = WidgetViewModelType.LAST_GAMES

    /**
     * Same content when both the logo type and the data state match.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) {
            return true
        }

        // Only another LastGamesWidgetViewModelImpl can match, so every other widget type gives
        // false.
        if (other !is LastGamesWidgetViewModelImpl) {
            return false
        }

        if (params.logoType != other.params.logoType) {
            return false
        }

        return params.dataState.haveTheSameData(other.params.dataState)
    }

    /**
     * A null header falls back to an empty link and a null package name. The dismiss-enabled
     * setting is passed alongside its negation, so the last two arguments are always opposite.
     */
    override fun onWidgetHeaderSponsorLogoTapped(header: Widget.Header?, widgetsListener: WidgetsHeaderNavigationListener) {
        params.visitWidgetSponsorUseCase.performVisitSponsor(
            header?.sponsorUniversalLinkUrl ?: "",
            header?.sponsorPackageName,
            widgetsListener, configuration.visitSponsorNavigationType,
            configuration.sponsorDialog,
            configuration.dialogDismissEnabled,
            !configuration.dialogDismissEnabled
        )
    }
}
