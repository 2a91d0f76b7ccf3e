/*
 * Draws a centred title above a row of equal-width buttons, one for each item in the picker view
 * model's items flow, and highlights the button whose index matches the selected-index flow. A tap
 * sends that button's index to the view model through onSelectableItemClicked. This composable
 * keeps no selection state of its own, so the highlight moves only when the view model emits a new
 * selected index. A selected button gets a gradient in the team accent colour when one is
 * available, and otherwise keeps the theme background.
 */
package ca.talveno.mobile.android.widgets.shotschart

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.style.TextAlign

import ca.talveno.mobile.android.common.utils.toComposeColor
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.extensions.isLightColor
import com.evtara.media.sdk.viewmodel.components.SportsPickerViewModel
import com.dralanor.trikot.viewmodels.properties.Color

// Fixed sizes for the period buttons.
private val buttonHeight = 44.dp
private val cornerRadius = 8.dp
private val buttonFontSize = 16.sp

@Composable
fun ShotsChartPeriodButtons(
    title: String,
    viewModel: SportsPickerViewModel,
    teamAccentColor: Color?,
    modifier: Modifier = Modifier,
) {
    // Each flow is collected as state, so the row recomposes whenever either flow emits. If the
    // selected index matches no item, for example -1 or a value past the end of the list, no
    // button is drawn as selected.
    val rawItems by viewModel.itemsFlow.collectAsState()
    val selectedIndex by viewModel.selectedIndexFlow.collectAsState()
    val items = rawItems
    // A colour that converts to Unspecified becomes null here, so the gradient branch treats it
    // the same as having no accent.
    val teamAccentComposeColor: ComposeColor? = teamAccentColor
        .toComposeColor()
        .takeIf { it != ComposeColor.Unspecified }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            color = SportsTheme.colors.primaryTextColor,
            textAlign = TextAlign.Center,
            style = SportsTheme.typography.alternateBold,
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // An empty item list leaves only the title above an empty row.
            items.forEachIndexed { index, item ->
                val selected = index == selectedIndex
                val shape = RoundedCornerShape(cornerRadius)
                // Equal weight per button so they fill the line.
                val buttonWeightModifier = Modifier
                    .weight(1f)
                    .height(buttonHeight)
                    .clip(shape)
                val gradientDark = ComposeColor.Black
                // lerp at 0.8 mixes 20% black into the accent, so the gradient runs from a
                // slightly darker accent on the left to the full accent on the right. A selected
                // button without an accent uses the same background as an unselected one.
                val buttonModifier = if (selected && teamAccentComposeColor != null) {
                    buttonWeightModifier.background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                lerp(gradientDark, teamAccentComposeColor, 0.8f),
                                teamAccentComposeColor,
                            ),
                        ),
                        shape = shape,
                    )
                } else {
                    buttonWeightModifier.background(
                        color = SportsTheme.colors.nonaryBackgroundColor,
                        shape = shape,
                    )
                }
                // Selected buttons keep the 1 dp border but make it transparent, so every button
                // keeps the same size and inner layout.
                val borderColor = if (selected) {
                    ComposeColor.Transparent
                } else {
                    SportsTheme.colors.nonaryBorderColor
                }
                Box(
                    modifier = buttonModifier
                        .border(
                            width = 1.dp,
                            color = borderColor,
                            shape = shape,
                        )
                        .clickable { viewModel.onSelectableItemClicked(index) },
                    contentAlignment = Alignment.Center,
                ) {
                    // The lightness test uses the nullable accent colour, not the converted
                    // Compose colour. White text appears only on a selected button whose accent is
                    // present and not light; every other case uses the theme's primary text
                    // colour.
                    val textColor = if (selected &&
                        teamAccentColor != null &&
                        !teamAccentColor.isLightColor
                    ) {
                        ComposeColor.White
                    } else {
                        SportsTheme.colors.primaryTextColor
                    }
                    // The typography varies with the selected state, and the copy then overrides
                    // only the font size, so every button shares the 16 sp size.
                    val textStyle = SportsTheme.typography.tabButton(selected).copy(
                        fontSize = buttonFontSize,
                    )
                    Text(
                        text = item.title,
                        color = textColor,
                        style = textStyle,
                    )
                }
            }
        }
    }
}
