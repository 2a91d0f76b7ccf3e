/*
 * Implements the advanced betting factory as one Koin singleton that holds the sponsor-visit use
 * case and the shared VMD factory. The content view model receives both dependencies plus this
 * factory itself, so it can call back here to build its category buttons and slip rows. Each
 * category button takes its text, image and style from its view data. Its action forwards the
 * button id to the selection listener as the newly selected tab. Slip rows are
 * BettingSlipRowViewModelImpl instances wired to the caller's toggle callback and navigation
 * listener.
 */
package com.evtara.media.sdk.viewmodel.widgets.advancedbetting

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.widgets.AdvancedBettingConfiguration
import com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableButtonViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.VMDStylizedTextImageContent
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.content.AdvancedBettingWidgetContentViewModel
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.content.AdvancedBettingWidgetContentViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.betting.BettingWidgetNavigationListener
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.annotation.Single

@Instrumented
@Single
class AdvancedBettingViewModelFactoryImpl(
    private val visitWidgetSponsorUseCase: VisitWidgetSponsorUseCase,
    private val viewModelFactory: VMDViewModelFactory
) : AdvancedBettingViewModelFactory {
    private fun notifyTabSelected(
        listener: AdvancedBettingWidgetSelectionListener,
        widgetId: String,
        bettingButtonViewData: BettingButtonViewData
    ) {
        listener.onSelectedTabChanged(widgetId, bettingButtonViewData.id)
    }

    /**
     * Passing this factory in lets the content view model create buttons and rows through the same
     * instance, so they share its use case and VMD factory.
     */
    override fun createAdvancedBettingWidgetContentViewModel(
        configuration: AdvancedBettingConfiguration,
        viewData: StateFlow<AdvancedBettingWidgetViewData>,
        selectedBetsData: StateFlow<Set<BetData>>,
        internalListener: AdvancedBettingWidgetSelectionListener,
        widgetsListener: BettingWidgetNavigationListener,
        widgetId: String,
        coroutineScope: CoroutineScope
    ): AdvancedBettingWidgetContentViewModel = AdvancedBettingWidgetContentViewModelImpl(
        configuration = configuration,
        viewData = viewData,
        selectedBetsData = selectedBetsData,
        advancedBettingViewModelFactory = this,
        widgetId = widgetId,
        listener = internalListener,
        widgetsListener = widgetsListener,
        coroutineScope = coroutineScope,
        visitWidgetSponsorUseCase = visitWidgetSponsorUseCase,
        viewModelFactory = viewModelFactory
    )

    /**
     * A missing image falls back to VMDImageResource.none, so the content always has a local image
     * descriptor.
     */
    override fun createCategoriesButton(
        bettingButtonViewData: BettingButtonViewData,
        widgetId: String,
        listener: AdvancedBettingWidgetSelectionListener,
        coroutineScope: CoroutineScope
    ): SportsIdentifiableButtonViewModel<VMDStylizedTextImageContent<BettingTextStyle>> = SportsIdentifiableButtonViewModel(
        content = VMDStylizedTextImageContent(
            styledText = bettingButtonViewData.text,
            image = VMDImageDescriptor.Local(bettingButtonViewData.image ?: VMDImageResource.none),
            style = bettingButtonViewData.style
        ),
        identifier = bettingButtonViewData.id,
        coroutineScope = coroutineScope
    ).apply {
        // The closure captures the listener, widgetId and view data, so each tap reports this
        // button's id for this widget.
        action = {
            notifyTabSelected(
                listener,
                widgetId,
                bettingButtonViewData
            )
        }
        // Selection is copied once from the view data when the button is built, so a changed
        // selection needs a new button.
        isSelected = bettingButtonViewData.isSelected
    }

    /**
     * Nothing is stored here; the row receives every value it needs directly.
     */
    override fun createTeamBettingSlipRowViewModel(
        viewData: BettingSlipRowViewData,
        isSelectionEnabled: Boolean,
        toggleBetSelection: (BetItem.Value) -> Unit,
        widgetsListener: BettingWidgetNavigationListener,
        coroutineScope: CoroutineScope
    ): BettingSlipRowViewModel = BettingSlipRowViewModelImpl(
        viewData = viewData,
        isSelectionEnabled = isSelectionEnabled,
        toggleBetSelection = toggleBetSelection,
        widgetsListener = widgetsListener,
        coroutineScope = coroutineScope
    )
}
