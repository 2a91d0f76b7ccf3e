/*
 * Builds the Glance text style used by the widgets, always colored with the theme's primary text
 * color. The default font size is 12 sp passed through coerceScalingAtMost with the current Glance
 * context.
 */
package ca.talveno.mobile.android.nativewidget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.glance.LocalContext
import androidx.glance.text.FontWeight
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import ca.talveno.mobile.android.extensions.coerceScalingAtMost

@Composable
fun nwTextStyle(
    fontSize: TextUnit = 12.sp.coerceScalingAtMost(context = LocalContext.current),
    textAlign: TextAlign = TextAlign.Start,
    fontWeight: FontWeight? = null
) = TextStyle(
    color = NWTheme.colors.primaryTextColor,
    fontSize = fontSize,
    fontWeight = fontWeight,
    textAlign = textAlign,
)
