/*
 * Builds the player props widget's view model by turning the selected bets and the selected page
 * index into widget view data through the use case. That view data is held in a StateFlow in a
 * main scope made from the cancellable manager, and the content view model built by the factory
 * shares the same scope. The class also opens the sponsor link when the header logo is tapped, and
 * reports the widget invalid when no picker item is chosen. Its content check lets a list decide
 * whether a new instance shows the same data as an old one.
 */
package com.evtara.media.sdk.viewmodel.widgets.playerprops

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.PlayerPropsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerPropsConfiguration
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerPropsResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.widgets.playerprops.PlayerPropsWidgetUseCase
import com.evtara.media.sdk.viewmodel.common.MainScope
import com.evtara.media.sdk.viewmodel.common.createMainScope
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsHeaderNavigationListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.playerprops.content.PlayerPropsWidgetContentViewModel
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.ListItemViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Implementation of PlayerPropsWidgetViewModel.
 */
class PlayerPropsWidgetViewModelImpl(
    params: WidgetParams<NextGenPlayerPropsResponse, PlayerPropsWidget>,
    internal val selectedPickerItem: Map<String, String>?,
    selectedPageIndex: StateFlow<Int>,
    private val selectedBetIds: StateFlow<Set<BetData>>,
    playerPropsViewModelFactory: PlayerPropsViewModelFactory,
    playerPropsWidgetUseCase: PlayerPropsWidgetUseCase,
    configurationUseCase: ConfigurationUseCase,
    leagueDatacrunchId: String,
    internalListener: WidgetsInternalListener,
    cancellableManager: CancellableManager
) : WidgetViewModelImpl<NextGenPlayerPropsResponse, PlayerPropsWidget>(
    params,
    true
),
    PlayerPropsWidgetViewModel {
    /**
     * Kept as an internal property so that haveTheSameContent can read another instance's
     * logoType.
     */
    internal val widgetParams: WidgetParams<NextGenPlayerPropsResponse, PlayerPropsWidget> = params
    /**
     * Read once at construction; every later use in this class goes through this stored value.
     */
    internal val configuration: PlayerPropsConfiguration = configurationUseCase.playerPropsConfiguration
    /**
     * One scope, shared by the stateIn below and by the content view model.
     */
    private val mainScope: MainScope = cancellableManager.createMainScope()

    /**
     * Each emission of either flow rebuilds the view data, while dataState, selectedPickerItem,
     * the league id and logoType stay fixed for this instance. For example, selecting a bet emits
     * a new set, which gives new view data at the same page index. SharingStarted.Lazily starts
     * collecting on the first subscriber. The initial value calls the use case in the constructor
     * with the flows' current values, so content has data before anything collects.
     */
    private val viewDataFlow = combine(selectedBetIds, selectedPageIndex) { selectedBets, pageIndex ->
        playerPropsWidgetUseCase.createPlayerPropsWidgetViewData(
            widgetParams.dataState,
            selectedPickerItem,
            leagueDatacrunchId,
            configuration,
            selectedBets,
            widgetParams.logoType,
            pageIndex
        )
    }.stateIn(
        scope = mainScope,
        started = SharingStarted.Lazily,
        initialValue = playerPropsWidgetUseCase.createPlayerPropsWidgetViewData(
            params.dataState,
            selectedPickerItem,
            leagueDatacrunchId,
            configuration,
            selectedBetIds.value,
            params.logoType,
            selectedPageIndex.value
        )
    )

    /**
     * Must stay below viewDataFlow, because Kotlin runs property initializers in order and
     * viewDataFlow would still be null here otherwise; widgetsListener and widgetItem come from
     * the base class.
     */
    override val content: PlayerPropsWidgetContentViewModel =
        playerPropsViewModelFactory.createPlayerPropsWidgetContentViewModel(
            configuration,
            viewDataFlow,
            selectedBetIds,
            internalListener,
            widgetsListener,
            widgetItem.id,
            widgetItem.widget.type,
            mainScope
        )

    override val type = WidgetViewModelType.PLAYER_PROPS

    /**
     * True when selectedPickerItem is null or an empty map, since firstOrNull returns null in both
     * cases.
     */
    override val isInvalid = selectedPickerItem?.entries?.firstOrNull() == null

    override fun onWidgetHeaderSponsorLogoTapped(
        header: Widget.Header?,
        widgetsListener: WidgetsHeaderNavigationListener
    ) {
        // A missing header or URL gives an empty string. The last two arguments are
        // dialogDismissEnabled and its negation, so exactly one of them is true.
        widgetParams.visitWidgetSponsorUseCase.performVisitSponsor(
            header?.sponsorUniversalLinkUrl.orEmpty(),
            header?.sponsorPackageName,
            widgetsListener,
            configuration.visitSponsorNavigationType,
            configuration.sponsorDialog,
            configuration.dialogDismissEnabled,
            !configuration.dialogDismissEnabled
        )
    }

    /**
     * Only logoType, the picker selection, the bet set and dataState are compared, so a differing
     * page index or configuration still counts as the same content.
     */
    public override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        return when {
            this === other -> true
            other !is PlayerPropsWidgetViewModelImpl -> false
            widgetParams.logoType != other.widgetParams.logoType -> false
            other.selectedPickerItem != selectedPickerItem -> false
            // Compares the bet sets held at the moment of the call, so the result can change as
            // selections change.
            other.selectedBetIds.value != selectedBetIds.value -> false
            !dataState.haveTheSameData(other.dataState) -> false
            else -> true
        }
    }
}
