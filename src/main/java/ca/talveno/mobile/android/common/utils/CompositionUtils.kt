/*
 * Treats a device as a tablet only when its smallest screen width in dp is strictly greater than
 * the theme's tablet threshold, whatever the orientation.
 */
package ca.talveno.mobile.android.common.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.ui.SportsTheme

@Composable
fun isTablet(): Boolean {
    val context = LocalConfiguration.current
    val smallestDimension = context.smallestScreenWidthDp.dp
    return smallestDimension > SportsTheme.dimensions.tablet10InchesPortrait
}
