/*
 * Builds the view model for one betting-record widget in a widget list. At construction it passes
 * the selected tab, the widget params' data state, the league id and the logo type to the
 * betting-records use case to get view data. It wraps that data in a state flow and has the
 * factory build the content view model on a main scope created from the cancellable manager.
 * Content validity is worked out before the superclass is built, and list diffing compares logo
 * type, tab, content state and data.
 */
package com.evtara.media.sdk.viewmodel.widgets.bettingrecord

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.BettingRecordWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.sports.widgets.BettingRecordConfiguration
import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingRecordsResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.widgets.bettingrecord.BettingRecordsWidgetUseCase
import com.evtara.media.sdk.viewmodel.common.createMainScope
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsHeaderNavigationListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.utils.extensions.toMutableStateFlow
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * configuration defaults to the one held by the configuration use case, so callers pass it only to
 * override it. params and selectedTab are kept as properties because haveTheSameContent reads them
 * from the other instance.
 */
@Instrumented
class BettingRecordWidgetViewModelImpl(
    private val params: WidgetParams<NextGenBettingRecordsResponse, BettingRecordWidget>,
    private val selectedTab: String?,
    bettingRecordsViewModelFactory: BettingRecordsViewModelFactory,
    bettingRecordsWidgetUseCase: BettingRecordsWidgetUseCase,
    configurationUseCase: ConfigurationUseCase,
    leagueDatacrunchId: String,
    internalListener: WidgetsInternalListener,
    cancellableManager: CancellableManager,
    configuration: BettingRecordConfiguration = configurationUseCase.bettingRecordConfiguration
) : WidgetViewModelImpl<NextGenBettingRecordsResponse, BettingRecordWidget>(
    params = params,
    isContentValid = isContentAvailable(bettingRecordsWidgetUseCase, params.dataState)
),
    BettingRecordWidgetViewModel {
    /**
     * Computed once at construction from the data state at that moment. It must stay above content
     * because Kotlin runs property initializers in order and content reads it.
     */
    private val viewData =
        bettingRecordsWidgetUseCase.createBettingRecordWidgetViewData(
            selectedTab,
            params.dataState,
            leagueDatacrunchId,
            params.logoType
        )

    override val content: BettingRecordWidgetContentViewModel =
        bettingRecordsViewModelFactory.createBettingRecordWidgetContentViewModel(
            configuration = configuration,
            viewData = viewData.toMutableStateFlow(),
            internalListener = internalListener,
            widgetsListener = widgetsListener,
            widgetId = widgetId,
            coroutineScope = cancellableManager.createMainScope()
        )

    override val type: WidgetViewModelType
        get() = WidgetViewModelType.BETTING_RECORD

    /**
     * Used for list diffing. The same instance always matches. Otherwise the other item must be
     * this class with the same logo type and selected tab, an equal content state view model and a
     * data state with the same data. Example: two widgets that differ only in selectedTab, null
     * versus a tab name, count as different content.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean =
        this === other || (
            other is BettingRecordWidgetViewModelImpl &&
                params.logoType == other.params.logoType &&
                other.selectedTab == selectedTab &&
                content.stateViewModel == other.content.stateViewModel &&
                dataState.haveTheSameData(other.dataState)
        )

    override fun onWidgetHeaderSponsorLogoTapped(
        header: Widget.Header?,
        widgetsListener: WidgetsHeaderNavigationListener
    ) {
        // Only the success state receives the tap; when there is no success view model, the safe
        // call makes the tap do nothing.
        content.stateViewModel.success
            ?.onWidgetHeaderSponsorLogoTapped(
                header
            )
    }

    /**
     * isContentAvailable lives in the companion because it is evaluated as an argument to the
     * superclass constructor, where instance members cannot be used yet.
     */
    companion object {
        // Content counts as available when there is no data yet or the loaded records are valid
        private fun isContentAvailable(
            bettingRecordsWidgetUseCase: BettingRecordsWidgetUseCase,
            dataState: DataState<NextGenBettingRecordsResponse, Throwable>
        ): Boolean =
            noDataAvailable(dataState) ||
                bettingRecordsWidgetUseCase.isContentValid(dataState.value())
    }
}
