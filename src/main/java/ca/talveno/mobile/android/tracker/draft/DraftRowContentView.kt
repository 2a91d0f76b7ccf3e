package ca.talveno.mobile.android.tracker.draft

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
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
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.composable.VMDIconButton
import ca.talveno.mobile.android.common.composable.VMDRow
import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.tracker.shared.CallToActionButtonView
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.components.vmd.SportsVMDTextPairViewModel
import com.evtara.media.sdk.viewmodel.tracker.DraftTrackerRowViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText

/**
 * One pick of the draft tracker: the pick, the drafting team's logo, the player (name, position,
 * team), the team the pick came from, the player's stats, then the call to action. The whole row
 * reads and acts as one button, as the free agency rows do.
 */
@Composable
fun DraftRowContentView(draftTrackerRowViewModel: DraftTrackerRowViewModel) {
    val observedModel = draftTrackerRowViewModel.observeAsState()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 4.dp)
            .semantics(mergeDescendants = true) { applyRowSemantics(observedModel, this) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = SportsTheme.colors.primaryBackgroundColor)
                .padding(horizontal = 14.dp, vertical = 12.dp)
                .clearAndSetSemantics {},
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val model = getRowViewModel(observedModel)
                TextPairView(model.pick, model.isLoading, Modifier.widthIn(min = 36.dp))
                VMDIconButton(viewModel = model.teamButton) {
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
                PlayerView(model, Modifier.weight(1f))
                VMDButton(viewModel = model.fromTeam) { content ->
                    Column(horizontalAlignment = Alignment.End) {
                        FromTeamText(content.first, 12.sp, model.isLoading)
                        FromTeamText(content.second, 12.sp, model.isLoading)
                    }
                }
            }
            VMDRow(
                model = getRowViewModel(observedModel).stats,
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) { stat: SportsVMDTextPairViewModel ->
                TextPairView(stat, getRowViewModel(observedModel).isLoading, Modifier.widthIn(min = 36.dp))
            }
        }
        CallToActionButtonView(model = getRowViewModel(observedModel).callToAction)
    }
}

@Composable
private fun PlayerView(model: DraftTrackerRowViewModel, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        RowText(model.playerName, 12.sp, model.isLoading, FontWeight.Bold)
        RowText(model.playerPosition, 12.sp, model.isLoading)
        RowText(model.playerTeam, 12.sp, model.isLoading)
    }
}

@Composable
private fun TextPairView(model: SportsVMDTextPairViewModel, isLoading: Boolean, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RowText(model.firstText, 12.sp, isLoading)
        RowText(model.secondText, 16.sp, isLoading, FontWeight.Bold)
    }
}

@Composable
private fun RowText(model: VMDTextViewModel, fontSize: TextUnit, isLoading: Boolean, fontWeight: FontWeight? = null) {
    VMDText(
        viewModel = model,
        modifier = Modifier.loadingPlaceholder(isLoading),
        color = SportsTheme.colors.primaryTextColor,
        fontSize = fontSize,
        fontWeight = fontWeight,
        style = SportsTheme.typography.primary
    )
}

@Composable
private fun FromTeamText(text: String, fontSize: TextUnit, isLoading: Boolean) {
    Text(
        text = text,
        modifier = Modifier.loadingPlaceholder(isLoading),
        color = SportsTheme.colors.secondaryTextColor,
        fontSize = fontSize,
        style = SportsTheme.typography.primary
    )
}

/**
 * Read at call time, so the click and custom-action lambdas act on the model current when they run.
 */
private fun getRowViewModel(state: State<DraftTrackerRowViewModel>) = state.value

// The whole row acts as one button: it opens the call to action when shown, else the team page.
private fun applyRowSemantics(state: State<DraftTrackerRowViewModel>, semantics: SemanticsPropertyReceiver) {
    semantics.contentDescription = getRowViewModel(state).accessibilityLabel.label.orEmpty()
    semantics.role = Role.Button
    semantics.onClick {
        if (!getRowViewModel(state).callToAction.isHidden) {
            getRowViewModel(state).callToAction.actionBlock()
        } else {
            getRowViewModel(state).teamButton.actionBlock()
        }
        true
    }
    // The team page gets its own action only when the row click goes to the call to action.
    if (!getRowViewModel(state).callToAction.isHidden) {
        semantics.customActions = listOfNotNull(
            getRowViewModel(state).openTeamPageAccessibility.label?.let {
                CustomAccessibilityAction(it) {
                    getRowViewModel(state).teamButton.actionBlock()
                    true
                }
            }
        )
    }
}
