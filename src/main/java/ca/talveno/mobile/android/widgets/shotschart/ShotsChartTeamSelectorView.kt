/*
 * Draws a row of equal-width team tabs from the tab model's flow, pairing each tab by position
 * with a team item that supplies its label and colour. Nothing is drawn when the model is hidden.
 * A selected tab with a usable team colour gets a horizontal gradient from a darker shade to that
 * colour, while the other tabs use the theme's plain background and a border. Tapping a tab hands
 * that same tab to its own onClick handler.
 */
package ca.talveno.mobile.android.widgets.shotschart

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.utils.toComposeColor
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.extensions.isLightColor
import com.evtara.media.sdk.viewmodel.widgets.WidgetTabsViewModel
import com.evtara.media.sdk.viewmodel.widgets.shotschart.ShotsChartTeamSelectorItem

private val tabHeight = 44.dp
private val cornerRadius = 8.dp
private val horizontalPadding = 16.dp
private val bottomPadding = 8.dp
private val tabFontSize = 16.sp

@Composable
fun ShotsChartTeamSelectorView(
    model: WidgetTabsViewModel,
    items: List<ShotsChartTeamSelectorItem>,
    modifier: Modifier = Modifier,
) {
    // The hidden check runs before the flow is collected, so a hidden selector neither draws nor
    // subscribes to tab updates.
    if (model.rawHidden) return

    val tabs by model.tabsFlow.collectAsState()

    // Tabs are spaced by half the horizontal padding, so 16.dp gives an 8.dp gap between tabs.
    Row(
        modifier = modifier
            .padding(top = horizontalPadding, bottom = bottomPadding),
        horizontalArrangement = Arrangement.spacedBy(horizontalPadding / 2),
        verticalAlignment = Alignment.Top,
    ) {
        tabs.forEachIndexed { index, tab ->
            val isSelected = tab.isSelected
            // Tabs and items are matched by index only; if items is shorter than tabs, the extra
            // tabs get a null item, an empty label and the theme background.
            val item = items.getOrNull(index)
            val primaryColor = item?.primaryColor
            // A colour that converts to Unspecified counts as no colour, so a selected tab falls
            // back to the theme background.
            val bgColor = primaryColor.toComposeColor().takeIf { it != Color.Unspecified }

            val shape = RoundedCornerShape(cornerRadius)
            val bgModifier = if (isSelected && bgColor != null) {
                Modifier.background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            lerp(Color.Black, bgColor, 0.8f),
                            bgColor,
                        ),
                    ),
                    shape = shape,
                )
            } else {
                Modifier.background(SportsTheme.colors.nonaryBackgroundColor, shape)
            }

            // The selected tab drops its border so the gradient reaches the rounded edge.
            val borderColor = if (isSelected) Color.Transparent else SportsTheme.colors.nonaryBorderColor
            // White text is used only for a selected tab whose raw team colour is not light; every
            // other case uses the theme's primary text colour.
            val textColor = if (isSelected && primaryColor != null && !primaryColor.isLightColor) {
                Color.White
            } else {
                SportsTheme.colors.primaryTextColor
            }

            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(tabHeight)
                    .clip(shape)
                    .then(bgModifier)
                    .border(width = 1.dp, color = borderColor, shape = shape)
                    .clickable { tab.onClick(tab) },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = item?.shortName.orEmpty().uppercase(),
                    color = textColor,
                    style = SportsTheme.typography.tabButton(isSelected).copy(fontSize = tabFontSize),
                )
            }
        }
    }
}
