/*
 * Renders one free-agency tracker row as a Compose layout: a major-signing header, a padded body
 * with team, player, contract and stats details, a comment, and a call-to-action button. The row
 * view model is observed once as State, and each piece reads the current model through
 * getRowViewModel. The screen width picks one of two body layouts. On narrow screens, StatsView
 * can also stack its label/value pairs when the font scale is large. The outer column merges its
 * descendants into one accessible button whose label and actions come from applyRowSemantics. The
 * inner body clears its own semantics so its texts are not read one by one.
 */
package ca.talveno.mobile.android.tracker.freeagency

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.composable.VMDColumn
import ca.talveno.mobile.android.common.composable.VMDIconButton
import ca.talveno.mobile.android.common.composable.VMDRow
import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.tracker.shared.CallToActionButtonView
import ca.talveno.mobile.android.tracker.shared.CommentView
import ca.talveno.mobile.android.tracker.shared.MajorSigningView
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.components.vmd.SportsVMDTextPairViewModel
import com.evtara.media.sdk.viewmodel.tracker.FreeAgencyTrackerRowViewModel
import com.evtara.media.utils.ui.valueWithWidthThresholds
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText

@Composable
fun FreeAgencyRowContentView(freeAgencyTrackerRowViewModel: FreeAgencyTrackerRowViewModel) {
    // Despite its name, hasFontScaled comes from screen-width thresholds, not font scale: it is
    // true from the tablet10InchesPortrait width up and false from 0.dp, and it selects the
    // two-row wide layout.
    val hasFontScaled = valueWithWidthThresholds(
        Pair(SportsTheme.dimensions.tablet10InchesPortrait, true),
        Pair(0.dp, false)
    )
    // Observing gives a State, so changes to the row view model recompose this row, and later
    // reads go through getRowViewModel.
    val observedModel = freeAgencyTrackerRowViewModel.observeAsState()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 4.dp)
            .semantics(mergeDescendants = true) { applyRowSemantics(observedModel, this) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MajorSigningView(model = getRowViewModel(observedModel).majorSigning)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = SportsTheme.colors.primaryBackgroundColor)
                .padding(horizontal = 14.dp, vertical = 12.dp)
                .clearAndSetSemantics {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // In the wide layout, the first row pairs the team/player block at a fixed 110.dp with
            // contract info filling the rest. The second row merges player stats and player info
            // into a single row.
            if (hasFontScaled) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(30.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TeamPlayerView(model = getRowViewModel(observedModel), modifier = Modifier.width(110.dp))
                    // preventStacking is true here, so contract info stays a horizontal row even
                    // at large font scales.
                    StatsView(
                        model = getRowViewModel(observedModel).contractInfo,
                        isLoading = getRowViewModel(observedModel).isLoading,
                        modifier = Modifier.weight(1f),
                        preventStacking = true
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(30.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both lists are flattened into one row. For example, three stats and two info
                    // pairs give five evenly spread columns.
                    MergedRowStatsView(
                        list = listOf(
                            getRowViewModel(observedModel).playerStats,
                            getRowViewModel(observedModel).playerInfo
                        ),
                        isLoading = getRowViewModel(observedModel).isLoading,
                        modifier = Modifier.weight(1f)
                    )
                }
            } else {
                // In the narrow layout, the team/player block and player info share the first row
                // half and half. Contract info and player stats then follow full width, each 20.dp
                // below the previous block.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TeamPlayerView(getRowViewModel(observedModel), modifier = Modifier.weight(weight = 0.5f))
                    StatsView(getRowViewModel(observedModel).playerInfo, getRowViewModel(observedModel).isLoading, preventStacking = false, modifier = Modifier.weight(weight = 0.5f))
                }
                StatsView(
                    model = getRowViewModel(observedModel).contractInfo,
                    isLoading = getRowViewModel(observedModel).isLoading,
                    preventStacking = false,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp)
                )
                StatsView(
                    model = getRowViewModel(observedModel).playerStats,
                    isLoading = getRowViewModel(observedModel).isLoading,
                    preventStacking = false,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp)
                )
            }
            CommentView(vmdTextViewModel = getRowViewModel(observedModel).comments)
        }
        CallToActionButtonView(model = getRowViewModel(observedModel).callToAction)
    }
}

/**
 * Lays out a list of label/value pairs either side by side with space between or stacked and
 * centred. Every pair is drawn by StatsElementView with the same loading flag.
 */
@Composable
private fun StatsView(model: VMDListViewModel<SportsVMDTextPairViewModel>, isLoading: Boolean, preventStacking: Boolean, modifier: Modifier = Modifier) {
    // Stack the stats vertically when the font is scaled up, unless the caller prevents it
    val useColumn = !preventStacking && LocalConfiguration.current.fontScale >= 1.15
    if (useColumn) {
        VMDColumn(
            model = model,
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) { vm: SportsVMDTextPairViewModel ->
            StatsElementView(vm.firstText, vm.secondText, isLoading)
        }
    } else {
        VMDRow(
            model = model,
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceBetween
        ) { vm: SportsVMDTextPairViewModel ->
            StatsElementView(vm.firstText, vm.secondText, isLoading)
        }
    }
}

/**
 * Shows the team logo inside the team icon button, followed by the player's name and position.
 */
@Composable
private fun TeamPlayerView(model: FreeAgencyTrackerRowViewModel, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        VMDIconButton(
            viewModel = model.teamButton
        ) {
            // The logo has a null content description and cleared semantics, so it adds nothing to
            // the row's merged accessibility text. It is 32.dp and shows a loading placeholder
            // while the row loads.
            VMDImage(
                it.image,
                Modifier
                    .size(32.dp)
                    .loadingPlaceholder(model.isLoading)
                    .clearAndSetSemantics {},
                null,
                contentScale = ContentScale.Fit
            )
        }
        PlayerView(model)
    }
}

/**
 * Stacks the player name in bold over the position, both at 12.sp, with loading placeholders
 * driven by the row's isLoading.
 */
@Composable
private fun PlayerView(model: FreeAgencyTrackerRowViewModel, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        VMDText(
            viewModel = model.playerName,
            modifier = Modifier.loadingPlaceholder(model.isLoading),
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            style = SportsTheme.typography.primary
        )
        VMDText(
            viewModel = model.playerPosition,
            modifier = Modifier.loadingPlaceholder(model.isLoading),
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 12.sp,
            style = SportsTheme.typography.primary
        )
    }
}

/**
 * Each list is observed on its own, so a change to either list recomposes this row. An empty list
 * adds no columns.
 */
@Composable
private fun MergedRowStatsView(list: List<VMDListViewModel<SportsVMDTextPairViewModel>>, isLoading: Boolean, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        list.forEach {
            val observedList = it.observeAsState()
            observedList.value.elements.forEach { vm ->
                StatsElementView(vm.firstText, vm.secondText, isLoading)
            }
        }
    }
}

@Composable
private fun StatsElementView(firstText: VMDTextViewModel, secondText: VMDTextViewModel, isLoading: Boolean, modifier: Modifier = Modifier) {
    // A minimum width of 36.dp keeps short pairs from collapsing, so SpaceBetween rows still
    // spread evenly.
    Column(
        modifier = modifier.widthIn(min = 36.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The first text is the 12.sp label above the bold 16.sp value.
        VMDText(
            modifier = Modifier.loadingPlaceholder(isLoading),
            viewModel = firstText,
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 12.sp,
            style = SportsTheme.typography.primary
        )
        VMDText(
            modifier = Modifier.loadingPlaceholder(isLoading),
            viewModel = secondText,
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            style = SportsTheme.typography.primary
        )
    }
}

/**
 * This reads state.value on every call. Calls inside the onClick and custom-action lambdas
 * therefore act on the model current at the moment of the tap, not the one from composition.
 */
private fun getRowViewModel(state: State<FreeAgencyTrackerRowViewModel>) = state.value

// The whole row acts as one button: it opens the call to action when shown, else the team page
private fun applyRowSemantics(state: State<FreeAgencyTrackerRowViewModel>, semantics: SemanticsPropertyReceiver) {
    // A null accessibility label gives an empty description instead of failing.
    semantics.contentDescription = getRowViewModel(state).accessibilityLabel.label.orEmpty()
    semantics.role = Role.Button
    // The lambda returns true to report the click as handled.
    semantics.onClick {
        if (!getRowViewModel(state).callToAction.isHidden) {
            getRowViewModel(state).callToAction.actionBlock()
        } else {
            getRowViewModel(state).teamButton.actionBlock()
        }
        true
    }
    // Custom actions are set only when the call to action is shown. In that case a tap runs the
    // call to action, so opening the team page is offered separately. When the call to action is
    // hidden, a tap already opens the team page.
    if (!getRowViewModel(state).callToAction.isHidden) {
        // If the team-page label is null, listOfNotNull leaves an empty list, and no custom action
        // appears.
        semantics.customActions = listOfNotNull(
            getRowViewModel(state).openTeamPageAccessibility.label?.let {
                CustomAccessibilityAction(
                    it
                ) {
                    getRowViewModel(state).teamButton.actionBlock()
                    true
                }
            }
        )
    }
}
