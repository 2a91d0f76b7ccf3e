/*
 * Holds fixed layout sizes for the sports UI as an immutable data class, plus two composable
 * getters that pick a value from the current window width. SportsTheme provides a default instance
 * to content through a composition local.
 */
package ca.talveno.mobile.android.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evtara.media.utils.ui.valueWithWidthThresholds
import com.newrelic.agent.android.instrumentation.Instrumented

@Immutable
@Instrumented
data class SportsDimensions(
    val tablet10InchesLandscape: Dp = 1024.dp,
    val tablet10InchesPortrait: Dp = 720.dp,
    val buttonCornerRadius: Dp = 5.dp,
    val floatingBarHeight: Dp = 48.dp,
    val maxWidthLargeTablet: Dp = 568.dp,
    val maxWidthMediumTablet: Dp = 528.dp,
    val tabletMinWidth: Dp = 600.dp,
    val gameStatusBannerHeight: Dp = 64.dp,
    val gameStatusBannerShapeWidth: Dp = 96.dp,
    val gameStatusLogoSize: Dp = 40.dp,
    val gameStatusLogoPadding: Dp = 8.dp,
    val gameStatusLogoSpacing: Dp = 8.dp,
) {
    /**
     * Declared in the class body, so it takes no part in equals, hashCode, copy or the component
     * functions.
     */
    val floatingButtonContentPadding = PaddingValues(horizontal = 10.dp, vertical = 4.dp)

    /**
     * Breakpoints are tested widest first, because an 840dp window also passes the 600dp check and
     * would get 32.dp if the checks were swapped. For example, a 700dp window gets 32.dp and a
     * 400dp window gets 16.dp.
     */
    val floatingBarHorizontalPadding: Dp
        @Composable
        get() {
            val windowSizeClass = currentWindowAdaptiveInfo().windowSizeClass
            return when {
                windowSizeClass.isWidthAtLeastBreakpoint(840) -> 160.dp

                windowSizeClass.isWidthAtLeastBreakpoint(600) -> 32.dp

                else -> 16.dp
            }
        }

    /**
     * Reads its thresholds from the dimensions that SportsTheme provides, not from this instance,
     * so a copy with changed widths does not change its own result.
     */
    val maxWidth: Dp
        @Composable
        get() = valueWithWidthThresholds(
            SportsTheme.dimensions.tablet10InchesLandscape to SportsTheme.dimensions.maxWidthLargeTablet,
            0.dp to SportsTheme.dimensions.maxWidthMediumTablet,
        )
}
