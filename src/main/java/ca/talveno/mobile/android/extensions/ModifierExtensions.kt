/*
 * Supplies Modifier extensions that style components with SportsTheme colors: a shimmering loading
 * placeholder, a light menu shadow, a gradient background and a menu border. loadingPlaceholder
 * uses composed so that the @Composable placeholderModifier can read the theme when the element is
 * composed. The other three read SportsTheme directly, so they can only be called inside a
 * composition.
 */
package ca.talveno.mobile.android.extensions

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.common.compose.placeholder.PlaceholderHighlight
import ca.talveno.mobile.android.common.compose.placeholder.placeholder
import ca.talveno.mobile.android.common.compose.placeholder.shimmer
import ca.talveno.mobile.android.ui.SportsTheme

/**
 * isLoading passes straight through as the placeholder's visible flag; color and highlight stay
 * null unless given, and are resolved from the theme later.
 */
fun Modifier.loadingPlaceholder(
    isLoading: Boolean = false,
    loadingShape: Shape = RoundedCornerShape(4.dp),
    color: Color? = null,
    highlight: Color? = null,
) = composed {
    placeholderModifier(isLoading, color, loadingShape, highlight)
}

@Composable
private fun Modifier.placeholderModifier(
    isLoading: Boolean = false,
    color: Color? = null,
    shape: Shape,
    highlight: Color? = null,
): Modifier {
    // The fill falls back to the theme's secondary shimmer color and the highlight to the primary
    // one.
    val finalColor = color ?: SportsTheme.colors.secondaryShimmerColor
    val finalHighlight = highlight ?: SportsTheme.colors.primaryShimmerColor
    return this.placeholder(
        visible = isLoading,
        color = finalColor,
        shape = shape,
        highlight = PlaceholderHighlight.shimmer(finalHighlight),
    )
}

/**
 * Both shadow colors are black at 10% alpha, at a fixed 2.dp elevation.
 */
@Composable
fun Modifier.menuShadow() =
    this.shadow(
        elevation = 2.dp,
        ambientColor = Color.Black.copy(alpha = .1f),
        spotColor = Color.Black.copy(alpha = .1f),
    )

/**
 * Runs from primaryGradientBackground on the left to secondaryGradientBackground on the right,
 * drawn inside a rounded shape of cornerRadius.
 */
@Composable
fun Modifier.backgroundGradient(cornerRadius: Dp = 8.dp) = this.background(
    brush = Brush.horizontalGradient(
        listOf(
            SportsTheme.colors.primaryGradientBackground,
            SportsTheme.colors.secondaryGradientBackground
        )
    ),
    shape = RoundedCornerShape(cornerRadius)
)

@Composable
fun Modifier.menuBorder(borderWidth: Dp = 1.dp, cornerRadius: Dp = 8.dp) = this.border(
    width = borderWidth,
    color = SportsTheme.colors.menuBorderColor,
    shape = RoundedCornerShape(cornerRadius)
)
