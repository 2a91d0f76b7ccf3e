/*
 * Lets composable widget code read the NW colour scheme that the nearest LocalNWColors provider
 * supplies.
 */
package ca.talveno.mobile.android.nativewidget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented object NWTheme {
    val colors: NWColorScheme
        @Composable @ReadOnlyComposable get() = LocalNWColors.current
}
