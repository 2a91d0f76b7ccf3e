package com.evtara.media.sdk.viewmodel.widgets.advancedbetting

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableButtonViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.VMDStylizedTextPairContent
import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.evtara.media.sdk.viewmodel.widgets.betting.BettingWidgetNavigationListener
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

/**
 * One competitor's row: its name and logo, then one tile per bet item. A tile tap hands the tapped
 * bet to toggleBetSelection.
 */
internal class BettingSlipRowViewModelImpl(
    viewData: BettingSlipRowViewData,
    isSelectionEnabled: Boolean,
    toggleBetSelection: (BetItem.Value) -> Unit,
    private val widgetsListener: BettingWidgetNavigationListener,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), BettingSlipRowViewModel {

    override val competitor: VMDButtonViewModel<VMDTextImageDescriptorPairContent> = VMDButtonViewModelImpl(
        coroutineScope,
        VMDTextImageDescriptorPairContent(
            viewData.competitorName,
            VMDImageDescriptor.Remote(viewData.imageUrl, ZenvaZoImageResources.TEAM_PLACEHOLDER)
        )
    ).apply {
        // A row without a team (the draw) has nothing to open.
        isEnabled = viewData.teamEntity != null
        setAction { viewData.teamEntity?.let(widgetsListener::navigateToTeamDetails) }
    }

    override val betItems: VMDListViewModel<SportsIdentifiableButtonViewModel<VMDStylizedTextPairContent<BettingTileTextStyle>>> =
        VMDComponents.List.of(
            *viewData.betItems.mapIndexed { index, betItem ->
                betItem.createSportsIdentifiableButtonViewModel(
                    index,
                    toggleBetSelection,
                    coroutineScope,
                    isSelectionEnabled
                )
            }.toTypedArray(),
            coroutineScope = coroutineScope
        )
}
