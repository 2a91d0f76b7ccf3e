package com.evtara.media.articles.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

/**
 * The (1, 1) default applies only where no provider exists above.
 */
val localCustomDensity: ProvidableCompositionLocal<Density> = staticCompositionLocalOf { Density(1f, 1f) }

/**
 * Composable function to apply a font size override to its content.
 *
 * @param fontSize (Optional) The font scale to apply, or null to keep the current one.
 * @param content The composable content to wrap.
 */
@Composable
fun ArticleFontSize(
    fontSize: Float? = null,
    content: @Composable () -> Unit
) {
    // Pixel density is kept and only the font scale is replaced. Dp sizes stay the same while sp
    // text scales; at 1.3, 16.sp renders like 20.8.dp.
    val density = LocalDensity.current.density
    val fontScale = fontSize ?: LocalDensity.current.fontScale
    CompositionLocalProvider(
        localCustomDensity provides Density(density, fontScale)
    ) {
        // This inner scope sees the value provided by the outer provider just above.
        CompositionLocalProvider(
            LocalDensity provides localCustomDensity.current,
            content = content
        )
    }
}
