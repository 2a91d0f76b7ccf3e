package ca.talveno.mobile.android.fieldperformance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.composable.GenericRetryableErrorView
import ca.talveno.mobile.android.common.composable.VMDColumn
import ca.talveno.mobile.android.common.composable.VMDStateContent
import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.mostprofitableteams.SportsTableTabs
import ca.talveno.mobile.android.playerprops.CategoryPicker
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.widgets.fieldperformance.content.FieldPerformanceWidgetContentViewModel
import com.evtara.media.sdk.viewmodel.widgets.fieldperformance.content.HoleStatsItemContent
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

/**
 * The golf field performance widget: the course, the hole picker with the hole's stats, the
 * field's performance on it by round (a bar for each score's share), the footer and the empty
 * text. Loading shows the same content on its placeholder data, as placeholders.
 */
@Composable
fun FieldPerformanceWidgetView(viewModel: FieldPerformanceWidgetContentViewModel) {
    val content by viewModel.observeAsState()
    SportsTheme {
        VMDStateContent(
            stateViewModel = content.stateViewModel,
            successContent = { FieldPerformanceContent(it) },
            errorContent = { error: GenericErrorViewModel -> GenericRetryableErrorView(errorTemplate = error) },
            pendingContent = { FieldPerformanceContent(it) }
        )
    }
}

@Composable
private fun FieldPerformanceContent(viewModel: FieldPerformanceWidgetContentViewModel.SuccessStateViewModel) {
    val state by viewModel.observeAsState()
    val placeholder = Modifier.loadingPlaceholder(state.isLoading)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(SportsTheme.colors.primaryBackgroundColor)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        VMDText(state.venue, placeholder, color = SportsTheme.colors.primaryTextColor, fontWeight = FontWeight.Bold, fontSize = 14.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            VMDText(state.par, placeholder, color = SportsTheme.colors.secondaryTextColor, fontSize = 12.sp)
            VMDText(state.yards, placeholder, color = SportsTheme.colors.secondaryTextColor, fontSize = 12.sp)
        }
        CategoryPicker(state.holePicker, state.holePickerValue, state.holePickerValueIcon)
        VMDText(state.emptyText, color = SportsTheme.colors.secondaryTextColor, fontSize = 14.sp)
        VMDColumn(state.holeStats, Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            HoleStat(it, placeholder)
        }
        VMDText(state.performance, placeholder, color = SportsTheme.colors.primaryTextColor, fontWeight = FontWeight.Bold, fontSize = 14.sp)
        SportsTableTabs(state.tabs, state.isLoading)
        VMDColumn(state.pars, Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            ParShare(it, placeholder)
        }
        VMDText(state.footer, color = SportsTheme.colors.secondaryTextColor, fontSize = 11.sp)
    }
}

@Composable
private fun HoleStat(item: HoleStatsItemContent, modifier: Modifier) {
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(item.title, color = SportsTheme.colors.secondaryTextColor, fontSize = 12.sp)
        Text(item.value, color = SportsTheme.colors.primaryTextColor, fontWeight = FontWeight.Bold, fontSize = 12.sp)
    }
}

/**
 * A score's title and value over a bar filled to its share of the field.
 */
@Composable
private fun ParShare(item: HoleStatsItemContent, modifier: Modifier) {
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(2.dp)) {
        HoleStat(item, Modifier)
        Box(
            Modifier
                .fillMaxWidth()
                .height(6.dp)
                .background(SportsTheme.colors.primaryDividerColor, RoundedCornerShape(3.dp)),
            contentAlignment = Alignment.CenterStart
        ) {
            Box(
                Modifier
                    .fillMaxWidth(item.percentage.coerceIn(0f, 1f))
                    .fillMaxHeight()
                    .background(SportsTheme.colors.primaryTextColor, RoundedCornerShape(3.dp))
            )
        }
    }
}
