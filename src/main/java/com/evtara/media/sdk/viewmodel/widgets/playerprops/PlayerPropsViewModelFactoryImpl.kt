package com.evtara.media.sdk.viewmodel.widgets.playerprops

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerPropsConfiguration
import com.evtara.media.sdk.viewmodel.leagues.PlayerPropsListener
import com.evtara.media.sdk.viewmodel.widgets.PlayerProsWidgetListener
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.playerprops.content.PlayerPropsWidgetContentViewModel
import com.evtara.media.sdk.viewmodel.widgets.playerprops.content.PlayerPropsWidgetContentViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.annotation.Single

@Instrumented
@Single
class PlayerPropsViewModelFactoryImpl(
    private val viewModelFactory: VMDViewModelFactory,
    private val i18N: I18N,
) : PlayerPropsViewModelFactory {
    /**
     * Tiles stay selectable: the use case already leaves out the bet data of an ended game's props.
     */
    override fun createPlayerPropsWidgetContentViewModel(
        playerPropsConfiguration: PlayerPropsConfiguration,
        viewData: StateFlow<PlayerPropsWidgetViewData>,
        selectedBets: StateFlow<Set<BetData>>,
        listener: PlayerProsWidgetListener,
        widgetsListener: PlayerPropsListener,
        widgetId: String,
        widgetType: String,
        coroutineScope: CoroutineScope,
    ): PlayerPropsWidgetContentViewModel = PlayerPropsWidgetContentViewModelImpl(
        viewData = viewData,
        selectedBetIds = selectedBets,
        widgetId = widgetId,
        widgetType = widgetType,
        listener = listener,
        widgetsListener = widgetsListener,
        i18N = i18N,
        coroutineScope = coroutineScope,
        viewModelFactory = viewModelFactory,
        maxPlayersPerPage = playerPropsConfiguration.maxPlayersPerPage,
        isSelectionEnabled = true,
    )
}
