/*
 * Builds the view model for one free-agency signing row from a single snapshot of signing view
 * data. It exposes text components for the name, position, major-signing flag and comments, three
 * label/value lists, a team-logo button and a call-to-action button. Only the team logo reacts to
 * change: it is re-mapped each time the logo-type flow emits. The visibility of the optional parts
 * is set from the same view data, in the trailing blocks that receive each new component. Taps are
 * passed on to the listener, and every child component shares the constructor's coroutine scope.
 */
package com.evtara.media.sdk.viewmodel.tracker.freeagency

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.sportstracker.freeagency.FreeAgencyTrackerViewData
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.components.vmd.SportsVMDTextPairViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.SportsVMDTextPairViewModelImpl
import com.evtara.media.sdk.viewmodel.tracker.FreeAgencyTrackerRowViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerViewModelListener
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageDescriptorContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FreeAgencyTrackerRowViewModelImpl(
    viewData: FreeAgencyTrackerViewData.FreeAgencySigningViewData,
    logoType: Flow<LogoType>,
    listener: TrackerViewModelListener,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), FreeAgencyTrackerRowViewModel {

    /**
     * The text is always filled from majorSigning, but the update block hides it unless
     * isMajorSigning is true.
     */
    override val majorSigning: VMDTextViewModel = VMDComponents.Text.withContent(
        viewData.majorSigning,
        coroutineScope
    ) { updateMajorSigningVisibility(viewData, this) }

    /**
     * Until the logo-type flow emits, the button shows the placeholder descriptor with a null URL.
     */
    override val teamButton: VMDButtonViewModel<VMDImageDescriptorContent> = VMDButtonViewModelImpl(
        coroutineScope,
        VMDImageDescriptorContent(VMDImageDescriptor.Remote(null, ZenvaZoImageResources.TEAM_PLACEHOLDER))
    ).apply {
        // Shows the origin team's logo for the current logo type, falling back to the placeholder
        bindContent(logoType.map {
            // If fromTeam, its style or its logo is null, the safe-call chain gives a null URL, so
            // the placeholder is used.
            VMDImageDescriptorContent(
                VMDImageDescriptor.Remote(
                    viewData.fromTeam?.style?.logo?.getUrl(
                        150,
                        it
                    ), ZenvaZoImageResources.TEAM_PLACEHOLDER
                )
            )
        })
        // The action is set even when fromTeam is null; tapping then does nothing.
        action = { navigateToFromTeam(viewData, listener) }
    }

    override val playerName: VMDTextViewModel = VMDComponents.Text.withContent(
        viewData.playerName,
        coroutineScope
    )

    override val playerPosition: VMDTextViewModel = VMDComponents.Text.withContent(
        viewData.playerPosition,
        coroutineScope,
    ) { updatePlayerPositionVisibility(viewData, this) }

    /**
     * Each list is built once from the view data, keeping its order; an empty statistic list gives
     * an empty list view model.
     */
    override val playerInfo: VMDListViewModel<SportsVMDTextPairViewModel> = viewData.playerInfo.createStatPairList()

    override val contractInfo: VMDListViewModel<SportsVMDTextPairViewModel> = viewData.contractInfo.createStatPairList()

    override val playerStats: VMDListViewModel<SportsVMDTextPairViewModel> = viewData.playerStats.createStatPairList()

    /**
     * A null comment becomes empty content, and the same null-or-empty check hides the text.
     */
    override val comments: VMDTextViewModel = VMDComponents.Text.withContent(
        viewData.comments.orEmpty(),
        coroutineScope
    ) { updateCommentsVisibility(viewData, this) }

    /**
     * With no call to action, the title falls back to an empty string, but configureCallToAction
     * hides the button in that case.
     */
    override val callToAction: VMDButtonViewModel<VMDTextImagePairContent> = VMDComponents.Button.withTextImage(
        VMDTextImagePairContent(
            viewData.callToAction?.title.orEmpty(),
            ZenvaZoImageResources.ARROW_RIGHT
        ),
        coroutineScope
    ) { configureCallToAction(viewData, listener, this) }

    override val accessibilityLabel: AccessibilityViewData = viewData.accessibilityLabel
    override val openTeamPageAccessibility: AccessibilityViewData = viewData.openTeamPageAccessibility

    override val isLoading: Boolean = viewData.isLoading

    /**
     * The row's identifier is the signing id as a string, so two rows with the same signingId
     * share an identifier.
     */
    override val identifier: String = viewData.signingId.toString()

    private fun configureCallToAction(
        data: FreeAgencyTrackerViewData.FreeAgencySigningViewData,
        listener: TrackerViewModelListener,
        button: VMDButtonViewModelImpl<VMDTextImagePairContent>
    ) {
        button.isHidden = data.callToAction == null
        // The action is assigned even on a hidden button; the handler checks callToAction for null
        // again before using it.
        button.action = { openCallToActionUrl(data, listener) }
    }

    private fun openCallToActionUrl(
        data: FreeAgencyTrackerViewData.FreeAgencySigningViewData,
        listener: TrackerViewModelListener
    ) {
        // callToAction is read again at tap time, and a null value makes the tap a no-op.
        data.callToAction?.let {
            listener.handleUrl(it.url)
        }
    }

    private fun updateCommentsVisibility(
        data: FreeAgencyTrackerViewData.FreeAgencySigningViewData,
        text: VMDTextViewModelImpl
    ) {
        text.isHidden = data.comments.isNullOrEmpty()
    }

    private fun updateMajorSigningVisibility(
        data: FreeAgencyTrackerViewData.FreeAgencySigningViewData,
        text: VMDTextViewModelImpl
    ) {
        text.isHidden = !data.isMajorSigning
    }

    private fun updatePlayerPositionVisibility(
        data: FreeAgencyTrackerViewData.FreeAgencySigningViewData,
        text: VMDTextViewModelImpl
    ) {
        // playerPosition is used without a null check here, so only an empty string hides the
        // position text.
        text.isHidden = data.playerPosition.isEmpty()
    }

    private fun navigateToFromTeam(
        data: FreeAgencyTrackerViewData.FreeAgencySigningViewData,
        listener: TrackerViewModelListener
    ) {
        data.fromTeam?.let(listener::navigateToTeamDetails)
    }

    /**
     * Maps each statistic to a pair whose key and left text are both the title and whose right
     * text is the value. The array is spread into the vararg list factory, and all children use
     * the row's scope.
     */
    private fun List<FreeAgencyTrackerViewData.Statistic>.createStatPairList(): VMDListViewModel<SportsVMDTextPairViewModel> =
        VMDComponents.List.of(
            *this.map {
                SportsVMDTextPairViewModelImpl(
                    it.title,
                    VMDComponents.Text.withContent(
                        it.title,
                        coroutineScope
                    ),
                    VMDComponents.Text.withContent(
                        it.value,
                        coroutineScope
                    ),
                    coroutineScope
                )
            }.toTypedArray(),
            coroutineScope = coroutineScope
        )
}
