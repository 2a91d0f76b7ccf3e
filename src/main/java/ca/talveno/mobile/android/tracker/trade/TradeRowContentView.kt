package ca.talveno.mobile.android.tracker.trade

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.composable.VMDColumn
import ca.talveno.mobile.android.common.composable.VMDIconButton
import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.tracker.shared.CallToActionButtonView
import ca.talveno.mobile.android.tracker.shared.CommentView
import ca.talveno.mobile.android.tracker.shared.MajorSigningView
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.tracker.TradeTrackerRowViewModel
import com.evtara.media.sdk.viewmodel.tracker.trade.TradeTrackerAcquisitionViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageDescriptorContent

/**
 * One trade of the trade tracker: the major signing banner, then the two teams side by side, each
 * with its logo, its name and what it acquired, the comments under them and the call to action.
 * The row reads as one; each team page is offered as its own accessibility action.
 */
@Composable
fun TradeRowContentView(tradeTrackerRowViewModel: TradeTrackerRowViewModel) {
    val observedModel = tradeTrackerRowViewModel.observeAsState()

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
            horizontalAlignment = Alignment.Start
        ) {
            val model = getRowViewModel(observedModel)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.Top
            ) {
                TeamView(model.teamButtonOne, model.teamLabelOne, model.teamOneAcquisitions, model.isLoading, Modifier.weight(1f))
                TeamView(model.teamButtonTwo, model.teamLabelTwo, model.teamTwoAcquisitions, model.isLoading, Modifier.weight(1f))
            }
            CommentView(vmdTextViewModel = model.comments)
        }
        CallToActionButtonView(model = getRowViewModel(observedModel).callToAction)
    }
}

@Composable
private fun TeamView(
    teamButton: VMDButtonViewModel<VMDImageDescriptorContent>,
    teamLabel: VMDTextViewModel,
    acquisitions: VMDListViewModel<TradeTrackerAcquisitionViewModel>,
    isLoading: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            VMDIconButton(viewModel = teamButton) {
                VMDImage(
                    it.image,
                    Modifier
                        .size(32.dp)
                        .loadingPlaceholder(isLoading)
                        .clearAndSetSemantics {},
                    null,
                    contentScale = ContentScale.Fit
                )
            }
            VMDText(
                viewModel = teamLabel,
                modifier = Modifier.loadingPlaceholder(isLoading),
                color = SportsTheme.colors.primaryTextColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                style = SportsTheme.typography.primary
            )
        }
        VMDColumn(
            model = acquisitions,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) { acquisition: TradeTrackerAcquisitionViewModel ->
            VMDText(
                viewModel = acquisition.acquisition,
                modifier = Modifier.loadingPlaceholder(isLoading),
                color = SportsTheme.colors.primaryTextColor,
                fontSize = 12.sp,
                style = SportsTheme.typography.primary
            )
        }
    }
}

/**
 * Read at call time, so the custom-action lambdas act on the model current when they run.
 */
private fun getRowViewModel(state: State<TradeTrackerRowViewModel>) = state.value

// The row is read as one; the call to action, when shown, is its click, and each team page is
// offered as its own action.
private fun applyRowSemantics(state: State<TradeTrackerRowViewModel>, semantics: SemanticsPropertyReceiver) {
    semantics.contentDescription = getRowViewModel(state).accessibilityLabel.label.orEmpty()
    if (!getRowViewModel(state).callToAction.isHidden) {
        semantics.role = Role.Button
        semantics.onClick {
            getRowViewModel(state).callToAction.actionBlock()
            true
        }
    }
    semantics.customActions = listOfNotNull(
        getRowViewModel(state).openFirstTeamPageAccessibility.label?.let {
            CustomAccessibilityAction(it) {
                getRowViewModel(state).teamButtonOne.actionBlock()
                true
            }
        },
        getRowViewModel(state).openSecondTeamPageAccessibility.label?.let {
            CustomAccessibilityAction(it) {
                getRowViewModel(state).teamButtonTwo.actionBlock()
                true
            }
        }
    )
}
