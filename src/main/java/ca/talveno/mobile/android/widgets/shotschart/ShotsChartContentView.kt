/*
 * Draws a shots chart card: a rounded, shadowed, bordered panel that stacks a team selector, two
 * labeled dropdowns, the chart field, period buttons and shot navigation top to bottom. Every
 * section reads its data from the one view model passed in and fills the card's width, with fixed
 * gaps between sections.
 */
package ca.talveno.mobile.android.widgets.shotschart

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.viewmodel.widgets.shotschart.ShotsChartContentViewModel

/**
 * One shared shape keeps the shadow, clip and border on the same outline.
 */
private val cornerShape = RoundedCornerShape(16.dp)

@Composable
fun ShotsChartContentView(
    model: ShotsChartContentViewModel,
    modifier: Modifier = Modifier
) {
    val teamSelector = model.teamSelector
    val teamSelectorItems = model.teamSelectorItems

    // Modifier order matters here. The first padding becomes a margin outside the shadow. The clip
    // comes before the background so the fill stops at the rounded corners. The last padding
    // insets the content 24dp from the sides.
    Column(
        modifier = modifier
            .padding(horizontal = 8.dp, vertical = 6.dp)
            .shadow(elevation = 2.dp, shape = cornerShape)
            .clip(cornerShape)
            .border(1.dp, SportsTheme.colors.nonaryBorderColor, cornerShape)
            .background(SportsTheme.colors.nonaryBackgroundColor)
            .padding(horizontal = 24.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ShotsChartTeamSelectorView(teamSelector, teamSelectorItems, Modifier.fillMaxWidth())
        Spacer(Modifier.height(12.dp))
        ShotsChartLabeledDropdown(
            model.playerPickerLabel,
            model.playerPicker,
            Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(20.dp))
        ShotsChartLabeledDropdown(
            model.playTypePickerLabel,
            model.playTypePicker,
            Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(20.dp))
        ShotsChartFieldView(model.chart, Modifier.fillMaxWidth())
        Spacer(Modifier.height(20.dp))
        // The period buttons also get the selected team's primary color, so their look follows the
        // team choice.
        ShotsChartPeriodButtons(
            model.periodPickerLabel,
            model.periodPicker,
            model.selectedTeamPrimaryColor,
            Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(12.dp))
        // Shot navigation takes the whole model rather than one picker or label.
        ShotsChartShotNavigation(model, Modifier.fillMaxWidth())
        Spacer(Modifier.height(12.dp))
    }
}
