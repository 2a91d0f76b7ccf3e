/*
 * Carries the bottom inset sizes that SportsTheme fills per screen, plus raw dp numbers for the
 * floating bar and the tab bar.
 */
package ca.talveno.mobile.android.ui

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.newrelic.agent.android.instrumentation.Instrumented

@Immutable
@Instrumented
data class SportsInsets(
    val tabBarInsets: Dp = 0.dp,
    val bottomNavigationBarInsets: Dp = 0.dp,
    val jasperMiniController: Dp = 0.dp,
) {
    @Instrumented
    companion object {
        const val FLOATING_BAR_BOTTOM_INSETS = 72
        const val FLOATING_BAR_NAVIGATION_BAR_INSETS = 56

        const val TAB_BAR_INSETS = 48

        /**
         * Converts the 72dp constant to pixels and truncates the result; for example, density
         * 2.625 gives 189.
         */
        fun floatingBarPaddingPx(density: Float) =
            (FLOATING_BAR_BOTTOM_INSETS * density).toInt()
    }
}
