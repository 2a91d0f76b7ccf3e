package ca.talveno.mobile.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.composable.primaryFilledColors
import ca.talveno.mobile.android.preview.SportsPreview
import ca.talveno.mobile.android.preview.PreviewSmallLarge
import ca.talveno.mobile.android.ui.SportsTheme

import com.dralanor.pilot.components.PilotButton

/**
 * A Material 3 primary filled button component that is connected to a
 * PilotButton.
 *
 * This composable uses PrimaryBold typography to style the content of a button.
 *
 * @param button primary pilot button
 * @param colors button colors
 * @param shape shape of the button
 * @param stroke outline of the button
 * @param values button paddings
 * @param textAlign text alignment of content if it takes more than 1 line
 * @param style text style
 * @param textColor text color
 * @param maxLines maximum lines for content
 * @param modifier normal compose modifier
 */

@Composable
fun SportsPilotButton(
    button: PilotButton<String>,
    colors: ButtonColors = primaryFilledColors(),
    shape: Shape = RoundedCornerShape(SportsTheme.dimensions.buttonCornerRadius),
    stroke: BorderStroke = BorderStroke(1.dp, SportsTheme.colors.brandRedColor),
    values: PaddingValues = PaddingValues(8.dp),
    textAlign: TextAlign = TextAlign.Center,
    style: TextStyle = SportsTheme.typography.primaryBold.copy(fontSize = 14.sp),
    textColor: Color = SportsTheme.colors.quaternaryTextColor,
    maxLines: Int = Int.MAX_VALUE,
    modifier: Modifier = Modifier
) {
    // Reading through the delegate recomposes this button whenever the label flow emits a new
    // value.
    val content by button.content.collectAsState()
    // Enabled state follows the pilot button, so the view model can disable it without rebuilding
    // the composable.
    val isEnabled by button.isEnabled.collectAsState()
    // The filled button also draws the border, 1dp brand red by default.
    Button(
        onClick = button.action,
        modifier = modifier,
        enabled = isEnabled,
        shape = shape,
        colors = colors,
        contentPadding = values,
        border = stroke,
    ) {
        // An explicit textColor overrides the content color from the button colors, so the label
        // does not switch to the disabled content color.
        Text(
            text = content,
            textAlign = textAlign,
            color = textColor,
            style = style,
            maxLines = maxLines,
        )
    }
}

/**
 * Preview shows a fixed label and an action that does nothing, at small and large sizes.
 */
@PreviewSmallLarge
@Composable
fun SportsPilotButtonPreview() = SportsPreview {
    SportsPilotButton(
        button = PilotButton({ "Click me now" }) { },
    )
}

/**
 * An outlined button component that is connected to a PilotButton.
 *
 * This composable uses PrimaryBold typography to style the content of a button.
 *
 * @param button secondary pilot button
 * @param colors button colors
 * @param shape shape of the button
 * @param stroke outline of the button
 * @param values button paddings
 * @param style text style
 * @param textColor text color
 * @param modifier normal compose modifier
 */

@Composable
fun SportsOutlinedButton(
    button: PilotButton<String>,
    colors: ButtonColors = ButtonColors(
        containerColor = Color.Transparent,
        contentColor = SportsTheme.colors.primaryTextColor,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = SportsTheme.colors.secondaryTextColor,
    ),
    shape: Shape = RoundedCornerShape(SportsTheme.dimensions.buttonCornerRadius),
    stroke: BorderStroke = BorderStroke(1.dp, SportsTheme.colors.quaternaryBorderColor),
    values: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 12.dp),
    style: TextStyle = SportsTheme.typography.primaryBold,
    textColor: Color = SportsTheme.colors.primaryTextColor,
    modifier: Modifier = Modifier
) = OutlinedButton(
    onClick = button.action,
    modifier = modifier,
    enabled = button.isEnabled.collectAsState().value,
    shape = shape,
    colors = colors,
    contentPadding = values,
    border = stroke

) {
    // Collecting inside the content lambda keeps label changes local to this Text, and textColor
    // again overrides the colors' content color.
    Text(
        button.content.collectAsState().value,
        style = style,
        color = textColor,
    )
}

/**
 * Same fixed label and no-op action as the filled button preview, for comparing the two styles.
 */
@PreviewSmallLarge
@Composable
fun SportsOutlinedButtonPreview() = SportsPreview {
    SportsOutlinedButton(
        button = PilotButton({ "Click me now" }) { },
    )
}
