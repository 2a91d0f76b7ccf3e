package ca.talveno.mobile.android.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object SportsTheme {
    const val VIDEO_INFO_BACKGROUND_ALPHA = 0.6f

    /**
     * Each getter reads a composition local, so it can be called only during composition and
     * returns the nearest provided value.
     */
    val colors
        @Composable
        @ReadOnlyComposable
        get() = localSportsColors.current

    val dimensions
        @Composable
        @ReadOnlyComposable
        get() = localSportsDimensionValues.current

    val typography
        @Composable
        @ReadOnlyComposable
        get() = localSportsTypography.current

    val insets
        @Composable
        @ReadOnlyComposable
        get() = localSportsInsets.current
}
