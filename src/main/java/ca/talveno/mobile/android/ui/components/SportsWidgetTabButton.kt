/*
 * Draws a tab button with rounded corners whose look follows the selected flag. When selected, the
 * background is a horizontal brush built from selectedColor: a lighter-to-full gradient, or a flat
 * fill of the same color. When unselected, the background is a plain theme color. Text color and
 * typography also switch on selected, while the border stays the same in both states. Two previews
 * render the selected and unselected states.
 */
package ca.talveno.mobile.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.preview.PreviewSmallLarge
import ca.talveno.mobile.android.preview.SportsPreview
import ca.talveno.mobile.android.ui.SportsTheme

import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility

/**
 * Callers own the selection state and flip it in onClick. This function only reads selected and
 * keeps no state of its own.
 */
@Composable
fun SportsWidgetTabButton(
    text: String,
    accessibilityInfo: PilotAccessibilityInfo,
    selected: Boolean,
    onClick: () -> Unit,
    selectedColor: Color,
    modifier: Modifier = Modifier,
    unselectedBackgroundColor: Color = SportsTheme.colors.secondaryBackgroundColor,
    selectedTextColor: Color = SportsTheme.colors.quaternaryTextColor,
    unselectedTextColor: Color = SportsTheme.colors.primaryTextColor,
    borderColor: Color = SportsTheme.colors.primaryBorderColor,
    cornerRadius: Dp = 8.dp,
    borderWidth: Dp = 1.dp,
    horizontalPadding: Dp = 16.dp,
    verticalPadding: Dp = 10.dp,
    hasGradient: Boolean = true,
    gradientAlpha: Float = 0.75f,
) {
    val leftStop = 0f
    val rightStop = 1f
    val shape = RoundedCornerShape(cornerRadius)
    val content = text

    val textColor = if (selected) selectedTextColor else unselectedTextColor
    val backgroundModifier = if (selected) {
        // With the default gradientAlpha of 0.75, the left stop is 75% selectedColor over 25%
        // white. For Magenta (1, 0, 1) that gives (1, 0.25, 1) on the left, fading to pure Magenta
        // on the right. An alpha of 1 makes both stops equal, and 0 makes the left stop white.
        var selectedBrush = if (hasGradient) {
            // Lighter tint of the selected color (blended over white) fading into the full color
            Brush.horizontalGradient(
                colorStops = arrayOf(
                    leftStop to selectedColor.copy(alpha = gradientAlpha).compositeOver(Color.White),
                    rightStop to selectedColor
                )
            )
        } else {
            // Both stops use the same color, so this paints a flat fill while keeping the same
            // Brush-based background call as the gradient branch.
            Brush.horizontalGradient(
                colorStops = arrayOf(
                    leftStop to selectedColor,
                    rightStop to selectedColor
                )
            )
        }

        Modifier.background(brush = selectedBrush)
    } else {
        Modifier.background(color = unselectedBackgroundColor)
    }

    // Modifier order matters here. Clipping comes first so the background and click ripple stay
    // inside the rounded shape. The clickable comes before padding so the padded area also
    // responds to taps.
    Box(
        modifier = modifier
            .clip(shape = shape)
            .then(other = backgroundModifier)
            .border(
                width = borderWidth,
                color = borderColor,
                shape = shape
            )
            .clickable(onClick = onClick)
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        contentAlignment = Alignment.Center
    ) {
        // The accessibility modifier is given the supplied accessibilityInfo, and the typography
        // is picked by selection state.
        Text(
            text = content,
            modifier = Modifier.clearAndSetAccessibility(accessibilityInfo),
            color = textColor,
            textAlign = TextAlign.Center,
            style = SportsTheme.typography.tabButton(isSelected = selected)
        )
    }
}

/**
 * Preview of the selected state, using Magenta, empty accessibility info and a click handler that
 * does nothing.
 */
@PreviewSmallLarge
@Composable
fun SportsWidgetTabButtonPreview() {
    SportsPreview {
        SportsWidgetTabButton(
            text = "Selected",
            selectedColor = Color.Magenta,
            accessibilityInfo = PilotAccessibilityInfo.EMPTY,
            selected = true,
            onClick = {}
        )
    }
}

/**
 * Preview of the unselected state, which shows the theme's secondary background instead of the
 * Magenta brush.
 */
@PreviewSmallLarge
@Composable
fun SportsWidgetTabButtonUnselectedPreview() {
    SportsPreview {
        SportsWidgetTabButton(
            text = "Unselected",
            selectedColor = Color.Magenta,
            accessibilityInfo = PilotAccessibilityInfo.EMPTY,
            selected = false,
            onClick = {}
        )
    }
}
