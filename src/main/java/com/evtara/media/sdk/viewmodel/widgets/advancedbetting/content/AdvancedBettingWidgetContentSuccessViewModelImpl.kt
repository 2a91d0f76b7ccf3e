package com.evtara.media.sdk.viewmodel.widgets.advancedbetting.content

import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.sports.widgets.AdvancedBettingConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.VisitSponsorNavigationType
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableButtonViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.VMDStylizedTextImageContent
import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingWidgetSelectionListener
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingWidgetViewData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BettingSlipRowViewModel
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BettingTextStyle
import com.evtara.media.sdk.viewmodel.widgets.betting.BettingWidgetNavigationListener
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the advanced betting widget for one view data: tabs, competitor rows of bet tiles
 * and the calls to action. A new view data or selection gives a new instance.
 */
@Instrumented
@Suppress("LongParameterList")
internal class AdvancedBettingWidgetContentSuccessViewModelImpl(
    private val configuration: AdvancedBettingConfiguration,
    viewData: AdvancedBettingWidgetViewData,
    private val initialSelectedBetData: Set<BetData>,
    advancedBettingViewModelFactory: AdvancedBettingViewModelFactory,
    widgetId: String,
    private val visitWidgetSponsorUseCase: VisitWidgetSponsorUseCase,
    initialListener: AdvancedBettingWidgetSelectionListener,
    initialWidgetsListener: BettingWidgetNavigationListener,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), AdvancedBettingWidgetContentViewModel.SuccessStateViewModel {

    private val listener = initialListener
    private val widgetsListener = initialWidgetsListener

    override val isLoading: Boolean = viewData == AdvancedBettingWidgetViewData.LOADING_VIEW_DATA

    override val categories: VMDListViewModel<SportsIdentifiableButtonViewModel<VMDStylizedTextImageContent<BettingTextStyle>>> =
        VMDComponents.List.of(
            *viewData.buttonViewDataList.map {
                advancedBettingViewModelFactory.createCategoriesButton(it, widgetId, listener, coroutineScope)
            }.toTypedArray(),
            coroutineScope = coroutineScope
        )

    /**
     * Bets can be picked only on loaded data.
     */
    override val rows: List<BettingSlipRowViewModel> = viewData.bettingSlipRowViewDataList.map {
        advancedBettingViewModelFactory.createTeamBettingSlipRowViewModel(
            viewData = it,
            isSelectionEnabled = !isLoading,
            toggleBetSelection = ::toggleBetSelection,
            widgetsListener = widgetsListener,
            coroutineScope = coroutineScope
        )
    }

    override val addToBettingSlip: VMDButtonViewModel<VMDTextContent> = VMDButtonViewModelImpl(
        coroutineScope,
        VMDTextContent(viewData.addToBettingSlip.text)
    ).apply {
        isHidden = viewData.addToBettingSlip.hidden
        setAction { openCallToAction(viewData.addToBettingSlip) }
    }

    override val seeMoreOdds: VMDButtonViewModel<VMDTextImageDescriptorPairContent> = VMDButtonViewModelImpl(
        coroutineScope,
        VMDTextImageDescriptorPairContent(
            viewData.seeMoreOdds.text,
            VMDImageDescriptor.Local(ZenvaZoImageResources.EXTERNAL_APP)
        )
    ).apply {
        isHidden = viewData.seeMoreOdds.hidden
        setAction { openCallToAction(viewData.seeMoreOdds) }
    }

    override val betSlipButton: VMDButtonViewModel<VMDTextContent> = VMDButtonViewModelImpl(
        coroutineScope,
        VMDTextContent(viewData.betSlipButton.text)
    ).apply {
        isHidden = viewData.betSlipButton.hidden
        setAction { widgetsListener.navigateToBetSlip() }
    }

    /**
     * Opens the sponsor's link of the header (its app when installed); nothing while loading.
     */
    override fun onWidgetHeaderSponsorLogoTapped(header: Widget.Header?) {
        if (isLoading) return
        visitWidgetSponsorUseCase.performVisitSponsor(
            continueUrl = header?.sponsorUniversalLinkUrl.orEmpty(),
            continuePackageName = header?.sponsorPackageName,
            widgetsListener = widgetsListener,
            navigationType = VisitSponsorNavigationType.UNIVERSAL_LINK
        )
    }

    /**
     * The placeholder's links are not real, so taps do nothing while loading; so does a call to
     * action without a link.
     */
    private fun openCallToAction(callToAction: AdvancedBettingWidgetViewData.CallToAction) {
        if (isLoading) return
        callToAction.url?.let { url ->
            visitWidgetSponsorUseCase.performVisitSponsor(
                continueUrl = url,
                continuePackageName = configuration.fanDuelLinksConfiguration.packageName,
                widgetsListener = widgetsListener,
                navigationType = VisitSponsorNavigationType.UNIVERSAL_LINK
            )
        }
    }

    /**
     * Adds the bet to the selection this content was built with, or takes it off when already
     * there, and hands the whole new set to the listener.
     */
    private fun toggleBetSelection(betItem: BetItem.Value) {
        betItem.betData?.let { bet ->
            val futureBets = initialSelectedBetData.toMutableSet()
            if (!futureBets.remove(bet)) {
                futureBets.add(bet)
            }
            listener.onBetSelectionChanged(futureBets)
        }
    }
}
