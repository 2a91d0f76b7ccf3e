/*
 * Builds the view model for one row of a draft tracker table from a single draft entry. The row
 * holds the pick, the team the pick came from, the drafted team's logo, the player's name, league
 * and position, the stats, and an optional call-to-action link. Each component is created once at
 * construction from the view data. Only the team logo stays live, rebuilt from the logo type flow.
 * The private helpers set each component's visibility and click action from inside its
 * configuration block, and they pass navigation and URL opening to the listener.
 */
package com.evtara.media.sdk.viewmodel.tracker.draft

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerViewData
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.components.vmd.SportsVMDTextPairViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.SportsVMDTextPairViewModelImpl
import com.evtara.media.sdk.viewmodel.tracker.DraftTrackerRowViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerViewModelListener
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageDescriptorContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextPairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Instrumented
internal class DraftTrackerRowViewModelImpl(
    viewData: DraftTrackerViewData.DraftViewData,
    logoType: Flow<LogoType>,
    listener: TrackerViewModelListener,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), DraftTrackerRowViewModel {

    /**
     * The pick title goes in twice: once as the first constructor argument and once as the first
     * text of the pair. The second text shows the pick value.
     */
    override val pick: SportsVMDTextPairViewModel = SportsVMDTextPairViewModelImpl(
        viewData.pick.title,
        VMDComponents.Text.withContent(viewData.pick.title, coroutineScope),
        VMDComponents.Text.withContent(viewData.pick.value, coroutineScope),
        coroutineScope
    )

    /**
     * Null label or abbreviation fall back to empty strings. The trailing block runs with the
     * concrete button as receiver, so configureFromTeamButton can set isHidden and the action. The
     * button is hidden only when fromTeam is null, even if a label exists.
     */
    private val fromTeamButton: VMDButtonViewModel<VMDTextPairContent> = VMDComponents.Button.withTextPair(
        VMDTextPairContent(
            viewData.fromTeamLabel ?: "",
            viewData.fromTeam?.abbreviation ?: ""
        ),
        coroutineScope
    ) { configureFromTeamButton(viewData, listener, this) }

    /**
     * Exposes the private button through the interface, returning the same instance on every read.
     */
    override val fromTeam: VMDButtonViewModel<VMDTextPairContent>
        get() = fromTeamButton

    /**
     * Starts with a null URL and the placeholder, so the button has content before logoType emits
     * its first value.
     */
    override val teamButton: VMDButtonViewModel<VMDImageDescriptorContent> =
        VMDButtonViewModelImpl<VMDImageDescriptorContent>(
            coroutineScope,
            VMDImageDescriptorContent(
                VMDImageDescriptor.Remote(
                    null,
                    ZenvaZoImageResources.TEAM_PLACEHOLDER
                )
            )
        ).apply {
            // Each logoType emission replaces the content with a URL requested with 150 and that
            // logo type. If team, style or logo is null, the URL is null and only the placeholder
            // remains.
            bindContent(
                logoType.map { logoType ->
                    VMDImageDescriptorContent(
                        VMDImageDescriptor.Remote(
                            viewData.team?.style?.logo?.getUrl(150, logoType),
                            ZenvaZoImageResources.TEAM_PLACEHOLDER
                        )
                    )
                })
            // The button is never hidden. When team is null, a click does nothing.
            setAction { navigateToTeam(viewData, listener) }
        }

    override val playerName: VMDTextViewModel = VMDComponents.Text.withContent(viewData.name, coroutineScope)

    override val playerTeam: VMDTextViewModel = VMDComponents.Text.withContent(
        viewData.league ?: "",
        coroutineScope
    ) {
        // Hidden only when league is null. An empty league string still leaves the text visible,
        // unlike playerPosition.
        updatePlayerTeamVisibility(viewData, this)
    }

    override val playerPosition: VMDTextViewModel = VMDComponents.Text.withContent(
        viewData.positionAbbreviation ?: "",
        coroutineScope
    ) {
        // Hidden when the position abbreviation is null or empty.
        updatePlayerPositionVisibility(viewData, this)
    }

    /**
     * Maps each stat to a title/value pair in the original order and spreads them into the list.
     * Empty stats give an empty list.
     */
    override val stats: VMDListViewModel<SportsVMDTextPairViewModel> = VMDComponents.List.of(
        *viewData.stats.map {
            SportsVMDTextPairViewModelImpl(
                it.title,
                VMDComponents.Text.withContent(it.title, coroutineScope),
                VMDComponents.Text.withContent(it.value, coroutineScope),
                coroutineScope
            )
        }.toTypedArray(),
        coroutineScope = coroutineScope
    )

    /**
     * The empty title used when there is no call to action is never shown, because
     * configureCallToActionButton hides the button in that case.
     */
    override val callToAction: VMDButtonViewModel<VMDTextImagePairContent> = VMDComponents.Button.withTextImage(
        VMDTextImagePairContent(
            viewData.callToAction?.title ?: "",
            ZenvaZoImageResources.ARROW_RIGHT
        ),
        coroutineScope
    ) {
        configureCallToActionButton(viewData, listener, this)
    }

    override val accessibilityLabel: AccessibilityViewData = viewData.accessibilityLabel
    override val openTeamPageAccessibility: AccessibilityViewData = viewData.openTeamPageAccessibility

    /**
     * Read once at construction, so isLoading never changes for this instance.
     */
    private val loading = viewData.isLoading
    override val isLoading: Boolean
        get() = loading

    private fun configureCallToActionButton(
        viewData: DraftTrackerViewData.DraftViewData,
        listener: TrackerViewModelListener,
        button: VMDButtonViewModelImpl<VMDTextImagePairContent>
    ) {
        button.isHidden = viewData.callToAction == null
        button.setAction {
            handleCallToActionClick(viewData, listener)
        }
    }

    private fun handleCallToActionClick(
        viewData: DraftTrackerViewData.DraftViewData,
        listener: TrackerViewModelListener
    ) {
        // Checks again for null at click time, so a hidden button with no call to action never
        // reaches the listener.
        viewData.callToAction?.let {
            listener.handleUrl(it.url)
        }
    }

    private fun configureFromTeamButton(
        viewData: DraftTrackerViewData.DraftViewData,
        listener: TrackerViewModelListener,
        button: VMDButtonViewModelImpl<VMDTextPairContent>
    ) {
        button.isHidden = viewData.fromTeam == null
        button.setAction {
            navigateToFromTeam(viewData, listener)
        }
    }

    private fun navigateToFromTeam(
        viewData: DraftTrackerViewData.DraftViewData,
        listener: TrackerViewModelListener
    ) {
        viewData.fromTeam?.let { listener.navigateToTeamDetails(it) }
    }

    private fun updatePlayerPositionVisibility(
        viewData: DraftTrackerViewData.DraftViewData,
        textModel: VMDTextViewModelImpl
    ) {
        textModel.isHidden = viewData.positionAbbreviation.isNullOrEmpty()
    }

    private fun updatePlayerTeamVisibility(
        viewData: DraftTrackerViewData.DraftViewData,
        textModel: VMDTextViewModelImpl
    ) {
        textModel.isHidden = viewData.league == null
    }

    private fun navigateToTeam(
        viewData: DraftTrackerViewData.DraftViewData,
        listener: TrackerViewModelListener
    ) {
        viewData.team?.let { listener.navigateToTeamDetails(it) }
    }

    /**
     * Joins the pick value and player name with a hyphen. For example, pick value "7" and name
     * "Sam Lee" give "7-Sam Lee".
     */
    override val identifier: String = viewData.pick.value + "-" + viewData.name
}
