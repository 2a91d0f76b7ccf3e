package unnamed

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import ca.talveno.mobile.android.common.compose.placeholder.PlaceholderHighlight
import kotlin.math.max

/**
 * The 'shimmer' highlight of a placeholder: a ring of its colour spreading from the top-left corner
 * across the shape, fully opaque at [progressForMaxAlpha] of the animation and gone at its end.
 */
internal data class ShimmerHighlight(
    private val highlightColor: Color,
    override val animationSpec: InfiniteRepeatableSpec<Float>,
    private val progressForMaxAlpha: Float,
) : PlaceholderHighlight {

    override fun brush(progress: Float, size: Size): Brush = Brush.radialGradient(
        colors = listOf(highlightColor.copy(alpha = 0f), highlightColor, highlightColor.copy(alpha = 0f)),
        center = Offset.Zero,
        radius = (max(size.width, size.height) * progress * 2).coerceAtLeast(0.01f),
    )

    override fun alpha(progress: Float): Float = when {
        progress <= progressForMaxAlpha -> progress / progressForMaxAlpha
        else -> (1f - progress) / (1f - progressForMaxAlpha)
    }.coerceIn(0f, 1f)
}
