// RippleTheme is deprecated at level ERROR in the ripple the build has (material-ripple 1.8); it is still there.
@file:Suppress("DEPRECATION_ERROR")

package ca.talveno.mobile.android.ui

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class SportsRippleTheme(private val darkTheme: Boolean) : RippleTheme {
    @Composable
    override fun defaultColor(): Color = SportsTheme.colors.selectedButtonColor

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(defaultColor(), !darkTheme)
}
