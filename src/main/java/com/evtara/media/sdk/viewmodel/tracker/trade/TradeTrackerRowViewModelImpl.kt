/*
 * Builds the view model for one row of a trade tracker from a single trade's view data. It exposes
 * team logo buttons, team labels, a major-trade text, per-team acquisition lists, comments and a
 * call-to-action button. Most values are read once from the view data at construction; only the
 * two logo buttons keep following the logoType flow. Taps go to the listener: the logo buttons ask
 * it to open team details, and the call-to-action asks it to handle a URL. Configuration lambdas
 * passed to the component builders hide components whose data is missing or flagged off.
 */
package com.evtara.media.sdk.viewmodel.tracker.trade

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.sportstracker.trade.TradeTrackerViewData
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.tracker.TrackerViewModelListener
import com.evtara.media.sdk.viewmodel.tracker.TradeTrackerRowViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageDescriptorContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Instrumented
class TradeTrackerRowViewModelImpl(
    viewData: TradeTrackerViewData.TradeViewData,
    logoType: Flow<LogoType>,
    vmdViewModelFactory: VMDViewModelFactory,
    listener: TrackerViewModelListener,
    coroutineScope: CoroutineScope,
    private val formFactor: FormFactor
) : VMDViewModelImpl(coroutineScope), TradeTrackerRowViewModel {

    /**
     * Starts with a null URL, so only the TEAM_PLACEHOLDER resource is available until logoType
     * emits.
     */
    override val teamButtonOne: VMDButtonViewModel<VMDImageDescriptorContent> = VMDButtonViewModelImpl(
        coroutineScope, VMDImageDescriptorContent(
            VMDImageDescriptor.Remote(
                null,
                ZenvaZoImageResources.TEAM_PLACEHOLDER
            )
        )
    ).apply {
        // Each logoType emission rebuilds the URL at LOGO_SIZE for that type; if teamOne, its
        // style or its logo is null, the URL stays null and the placeholder remains the only image
        // source.
        bindContent(logoType.map {
            VMDImageDescriptorContent(
                VMDImageDescriptor.Remote(
                    viewData.teamOne?.style?.logo?.getUrl(size = LOGO_SIZE, logoType = it),
                    ZenvaZoImageResources.TEAM_PLACEHOLDER
                )
            )
        })
        // The tap does nothing when teamOne is null.
        setAction { navigateToTeamOne(viewData, listener) }
    }

    /**
     * Same as teamButtonOne but reads teamTwo, both for the logo URL and for the navigation
     * target.
     */
    override val teamButtonTwo: VMDButtonViewModel<VMDImageDescriptorContent> = VMDButtonViewModelImpl(
        coroutineScope, VMDImageDescriptorContent(
            VMDImageDescriptor.Remote(
                null,
                ZenvaZoImageResources.TEAM_PLACEHOLDER
            )
        )
    ).apply {
        bindContent(logoType.map {
            VMDImageDescriptorContent(
                VMDImageDescriptor.Remote(
                    viewData.teamTwo?.style?.logo?.getUrl(
                        size = LOGO_SIZE,
                        logoType = it
                    ), ZenvaZoImageResources.TEAM_PLACEHOLDER
                )
            )
        })
        setAction { navigateToTeamTwo(viewData, listener) }
    }

    /**
     * Computed once at construction, so a later form factor change does not relabel the row; a
     * null team gives an empty label.
     */
    override val teamLabelOne: VMDTextViewModel =
        VMDComponents.Text.withContent(resolveTeamName(viewData.teamOne), coroutineScope)

    override val teamLabelTwo: VMDTextViewModel =
        VMDComponents.Text.withContent(resolveTeamName(viewData.teamTwo), coroutineScope)

    /**
     * The text is always set to majorTrade; whether it shows depends only on the isMajorTrade
     * flag, not on the text being empty.
     */
    override val majorSigning: VMDTextViewModel =
        VMDComponents.Text.withContent(viewData.majorTrade, coroutineScope) { configureMajorTrade(viewData, this) }

    /**
     * The list is created empty, and its builder block fills it with one acquisition view model
     * per competitorOne entry, each sharing this row's coroutine scope.
     */
    override val teamOneAcquisitions: VMDListViewModel<TradeTrackerAcquisitionViewModel> =
        VMDComponents.List.empty(coroutineScope) {
            createTeamOneAcquisitions(viewData, vmdViewModelFactory, coroutineScope, this)
        }

    override val teamTwoAcquisitions: VMDListViewModel<TradeTrackerAcquisitionViewModel> =
        VMDComponents.List.empty(coroutineScope) {
            createTeamTwoAcquisitions(viewData, vmdViewModelFactory, coroutineScope, this)
        }

    /**
     * Null comments become an empty string, which configureComments then hides.
     */
    override val comments: VMDTextViewModel =
        VMDComponents.Text.withContent(viewData.comments ?: "", coroutineScope) { configureComments(viewData, this) }

    override val accessibilityLabel: AccessibilityViewData = viewData.accessibilityLabel

    override val openFirstTeamPageAccessibility: AccessibilityViewData = viewData.openFirstTeamPageAccessibility

    override val openSecondTeamPageAccessibility: AccessibilityViewData = viewData.openSecondTeamPageAccessibility

    /**
     * With no callToAction the title falls back to an empty string; configureCallToAction hides
     * the button in that case.
     */
    override val callToAction: VMDButtonViewModel<VMDTextImagePairContent> = VMDComponents.Button.withTextImage(
        content = VMDTextImagePairContent(
            viewData.callToAction?.title ?: "",
            ZenvaZoImageResources.ARROW_RIGHT
        ), coroutineScope
    ) { configureCallToAction(viewData, listener, this) }

    /**
     * Copied from the view data once and never updated by this class.
     */
    override val isLoading: Boolean = viewData.isLoading

    override val identifier: String = viewData.id

    private fun configureCallToAction(
        data: TradeTrackerViewData.TradeViewData,
        listener: TrackerViewModelListener,
        button: VMDButtonViewModelImpl<VMDTextImagePairContent>
    ) {
        // Hidden exactly when callToAction is null, the same case that gave the empty-title
        // fallback.
        button.isHidden = data.callToAction == null
        button.setAction { handleCallToAction(data, listener) }
    }

    private fun handleCallToAction(
        data: TradeTrackerViewData.TradeViewData,
        listener: TrackerViewModelListener
    ) {
        // The null check repeats here, so a tap with no callToAction makes no listener call.
        data.callToAction?.let { listener.handleUrl(it.url) }
    }

    private fun configureComments(data: TradeTrackerViewData.TradeViewData, text: VMDTextViewModelImpl) {
        // Hides the comments for both null and empty strings, so the empty fallback used for null
        // comments is never shown.
        text.isHidden = data.comments.isNullOrEmpty()
    }

    // Tablets show the team's short name, phones its abbreviation
    private fun resolveTeamName(team: TeamEntity?): String {
        return when (formFactor) {
            // A missing team, or a missing field, yields null, and orEmpty turns it into an empty
            // string.
            FormFactor.TABLET -> team?.shortName
            FormFactor.PHONE -> team?.abbreviation
        }.orEmpty()
    }

    private fun configureMajorTrade(data: TradeTrackerViewData.TradeViewData, text: VMDTextViewModelImpl) {
        // Shown only when isMajorTrade is true.
        text.isHidden = !data.isMajorTrade
    }

    private fun navigateToTeamOne(data: TradeTrackerViewData.TradeViewData, listener: TrackerViewModelListener) {
        data.teamOne?.let { listener.navigateToTeamDetails(it) }
    }

    private fun navigateToTeamTwo(data: TradeTrackerViewData.TradeViewData, listener: TrackerViewModelListener) {
        data.teamTwo?.let { listener.navigateToTeamDetails(it) }
    }

    private fun createTeamOneAcquisitions(
        data: TradeTrackerViewData.TradeViewData,
        factory: VMDViewModelFactory,
        scope: CoroutineScope,
        viewModel: VMDListViewModelImpl<TradeTrackerAcquisitionViewModel>
    ) {
        // Replaces the elements with the mapped list in competitorOne order; an empty
        // competitorOne leaves the list empty.
        viewModel.elements = data.tradeAcquisitions.competitorOne.map {
            factory.createTradeTrackerAcquisitionViewModel(
                it,
                scope
            )
        }
    }

    private fun createTeamTwoAcquisitions(
        data: TradeTrackerViewData.TradeViewData,
        factory: VMDViewModelFactory,
        scope: CoroutineScope,
        viewModel: VMDListViewModelImpl<TradeTrackerAcquisitionViewModel>
    ) {
        // Same as the team one builder, reading competitorTwo.
        viewModel.elements = data.tradeAcquisitions.competitorTwo.map {
            factory.createTradeTrackerAcquisitionViewModel(
                it,
                scope
            )
        }
    }

    private companion object {
        /**
         * Passed as the size to getUrl for both team logos, so both load at the same requested
         * size.
         */
        const val LOGO_SIZE = 150
    }
}
