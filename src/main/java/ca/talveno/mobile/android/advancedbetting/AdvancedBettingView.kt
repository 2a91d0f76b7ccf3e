package ca.talveno.mobile.android.advancedbetting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.composable.GenericRetryableErrorView
import ca.talveno.mobile.android.common.composable.VMDRow
import ca.talveno.mobile.android.common.composable.VMDStateContent
import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BettingSlipRowViewModel
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.content.AdvancedBettingWidgetContentViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage

/**
 * The advanced betting widget: the odds' tabs, a row per competitor with its bet tiles, and the
 * buttons to the sponsor's slip, the app's bet slip and the sponsor's odds. Loading shows the same
 * content on its placeholder data, as placeholders.
 */
@Composable
fun AdvancedBettingView(viewModel: AdvancedBettingWidgetContentViewModel) {
    val content by viewModel.observeAsState()
    SportsTheme {
        VMDStateContent(
            stateViewModel = content.stateViewModel,
            successContent = { AdvancedBettingContent(it) },
            errorContent = { error: GenericErrorViewModel -> GenericRetryableErrorView(errorTemplate = error) },
            pendingContent = { AdvancedBettingContent(it) }
        )
    }
}

@Composable
private fun AdvancedBettingContent(viewModel: AdvancedBettingWidgetContentViewModel.SuccessStateViewModel) {
    val state by viewModel.observeAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(SportsTheme.colors.primaryBackgroundColor)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        VMDRow(state.categories, horizontalArrangement = Arrangement.spacedBy(16.dp)) { category ->
            VMDButton(modifier = Modifier.loadingPlaceholder(state.isLoading), viewModel = category) {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        it.styledText,
                        color = if (category.isSelected) SportsTheme.colors.primaryTextColor else SportsTheme.colors.secondaryTextColor,
                        fontWeight = if (category.isSelected) FontWeight.Bold else FontWeight.Normal,
                        fontSize = 14.sp
                    )
                    VMDImage(it.image, Modifier.size(12.dp))
                }
            }
        }
        state.rows.forEach { BettingSlipRow(it, state.isLoading) }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically
        ) {
            VMDButton(viewModel = state.addToBettingSlip) { Text(it.text, color = SportsTheme.colors.primaryTextColor, fontSize = 12.sp) }
            VMDButton(viewModel = state.betSlipButton) { Text(it.text, color = SportsTheme.colors.primaryTextColor, fontSize = 12.sp) }
            VMDButton(viewModel = state.seeMoreOdds) {
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        it.text,
                        color = SportsTheme.colors.primaryTextColor,
                        fontSize = 12.sp,
                        textDecoration = TextDecoration.Underline
                    )
                    VMDImage(it.image, Modifier.size(10.dp))
                }
            }
        }
    }
}

/**
 * The competitor's logo and name (a tap opens its team when it has one) and its tiles on the right.
 */
@Composable
private fun BettingSlipRow(row: BettingSlipRowViewModel, loading: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        VMDButton(modifier = Modifier.weight(0.45f).loadingPlaceholder(loading), viewModel = row.competitor, contentAlignment = Alignment.CenterStart) {
            Row(horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.CenterVertically) {
                VMDImage(it.image, Modifier.size(24.dp))
                Text(it.text, color = SportsTheme.colors.primaryTextColor, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        VMDRow(row.betItems, Modifier.weight(0.55f), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
            AdvancedBettingTile(it, loading)
        }
    }
}
