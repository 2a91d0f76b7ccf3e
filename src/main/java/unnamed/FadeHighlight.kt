package unnamed

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import ca.talveno.mobile.android.common.compose.placeholder.PlaceholderHighlight

/**
 * The 'fade' highlight of a placeholder: its colour over the whole shape, more opaque as the
 * animation goes on.
 */
internal data class FadeHighlight(
    private val highlightColor: Color,
    override val animationSpec: InfiniteRepeatableSpec<Float>,
) : PlaceholderHighlight {
    private val brush = SolidColor(highlightColor)

    override fun brush(progress: Float, size: Size): Brush = brush

    override fun alpha(progress: Float): Float = progress
}
