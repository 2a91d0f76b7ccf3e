package ca.talveno.mobile.android.bettingrecord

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.composable.GenericRetryableErrorView
import ca.talveno.mobile.android.common.composable.VMDRow
import ca.talveno.mobile.android.common.composable.VMDStateContent
import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.widgets.bettingrecord.BettingRecordColumnViewModel
import com.evtara.media.sdk.viewmodel.widgets.bettingrecord.BettingRecordValue
import com.evtara.media.sdk.viewmodel.widgets.bettingrecord.BettingRecordWidgetContentViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage

/**
 * The betting record widget: its tabs, then the two teams side by side, each with its records.
 * Loading shows the same content on its placeholder data, as placeholders.
 */
@Composable
fun BettingRecordView(viewModel: BettingRecordWidgetContentViewModel) {
    val content by viewModel.observeAsState()
    SportsTheme {
        VMDStateContent(
            stateViewModel = content.stateViewModel,
            successContent = { BettingRecordContent(it) },
            errorContent = { error: GenericErrorViewModel -> GenericRetryableErrorView(errorTemplate = error) },
            pendingContent = { BettingRecordContent(it) }
        )
    }
}

@Composable
private fun BettingRecordContent(viewModel: BettingRecordWidgetContentViewModel.SuccessStateViewModel) {
    val state by viewModel.observeAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(SportsTheme.colors.primaryBackgroundColor)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        VMDRow(state.bettingCategories, Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) { category ->
            VMDButton(modifier = Modifier.loadingPlaceholder(state.isLoading), viewModel = category) {
                Text(
                    it.text,
                    color = if (category.isSelected) SportsTheme.colors.primaryTextColor else SportsTheme.colors.secondaryTextColor,
                    fontWeight = if (category.isSelected) FontWeight.Bold else FontWeight.Normal,
                    fontSize = 14.sp
                )
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            BettingRecordColumn(state.firstColumn, state.isLoading, Modifier.weight(1f))
            BettingRecordColumn(state.secondColumn, state.isLoading, Modifier.weight(1f))
        }
    }
}

@Composable
private fun BettingRecordColumn(column: BettingRecordColumnViewModel, loading: Boolean, modifier: Modifier) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(6.dp)) {
        VMDButton(modifier = Modifier.loadingPlaceholder(loading), viewModel = column.team, contentAlignment = Alignment.CenterStart) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                VMDImage(it.image, Modifier.size(24.dp))
                Text(
                    it.text,
                    color = SportsTheme.colors.primaryTextColor,
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        column.records.forEach { record ->
            Row(
                Modifier.fillMaxWidth().loadingPlaceholder(loading),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(record.title.orEmpty(), color = SportsTheme.colors.secondaryTextColor, fontSize = 12.sp)
                Text(record.value.orEmpty(), color = recordColor(record.style), fontWeight = FontWeight.Bold, fontSize = 12.sp)
            }
        }
    }
}

/**
 * Every style has its colour here, so a new style will not compile until it is given one.
 */
@Composable
private fun recordColor(style: BettingRecordValue.Style): Color = when (style) {
    BettingRecordValue.Style.POSITIVE -> SportsTheme.colors.brandGreenColor
    BettingRecordValue.Style.NEGATIVE -> SportsTheme.colors.brandRedColor
    BettingRecordValue.Style.NEUTRAL -> SportsTheme.colors.primaryTextColor
}
