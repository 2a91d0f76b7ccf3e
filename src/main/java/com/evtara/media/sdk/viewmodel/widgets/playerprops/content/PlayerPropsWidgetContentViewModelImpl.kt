/*
 * Keeps a player props widget's content view model in step with two state flows: the widget's view
 * data and the set of selected bets. The constructor reads both flows' current values and hands
 * the resulting state view model to the base class, so the widget has content before any
 * collection starts. The init block then binds a combined flow, and each later change to either
 * input rebuilds the state through the same builder. Every other constructor argument is captured
 * once and reused unchanged for each rebuild.
 */
package com.evtara.media.sdk.viewmodel.widgets.playerprops.content

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.viewmodel.leagues.PlayerPropsListener
import com.evtara.media.sdk.viewmodel.widgets.PlayerProsWidgetListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.playerprops.PlayerPropsWidgetViewData
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

@Instrumented
class PlayerPropsWidgetContentViewModelImpl(
    viewData: StateFlow<PlayerPropsWidgetViewData>,
    selectedBetIds: StateFlow<Set<BetData>>,
    widgetId: String,
    widgetType: String,
    listener: PlayerProsWidgetListener,
    widgetsListener: PlayerPropsListener,
    i18N: I18N,
    coroutineScope: CoroutineScope,
    viewModelFactory: VMDViewModelFactory,
    maxPlayersPerPage: Int,
    isSelectionEnabled: Boolean,
) : BasePlayerPropsWidgetContentViewModelImpl(
    createStateViewModel(
        viewData.value,
        selectedBetIds.value,
        widgetId,
        widgetType,
        listener,
        widgetsListener,
        i18N,
        coroutineScope,
        viewModelFactory,
        maxPlayersPerPage,
        isSelectionEnabled
    ), coroutineScope
) {
    /**
     * Fixed, not derived from the widgetType string passed to the builder.
     */
    override val type: WidgetViewModelType
        get() = WidgetViewModelType.PLAYER_PROPS

    init {
        // combine over two StateFlows emits right away with both current values, so the first
        // rebuilt state matches the one built in the constructor. After that, any change to either
        // flow, such as selecting one more bet, replaces the whole state view model and all its
        // rows, not just the changed part.
        bindStateViewModel(combine(viewData, selectedBetIds) { viewData, selectedBetId ->
            createStateViewModel(
                viewData,
                selectedBetId,
                widgetId,
                widgetType,
                listener,
                widgetsListener,
                i18N,
                coroutineScope,
                viewModelFactory,
                maxPlayersPerPage,
                isSelectionEnabled
            )
        })
    }
}
