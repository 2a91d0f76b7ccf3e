package transitions

import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.ui.geometry.Rect

/**
 * How a gallery image's bounds move between the gallery page and the fullscreen viewer: the spring
 * the other shared elements use, settling once the bounds are close enough.
 */
internal class GalleryBoundsTransform : BoundsTransform {
    override fun createAnimationSpec(initialBounds: Rect, targetBounds: Rect): FiniteAnimationSpec<Rect> =
        spring(stiffness = 400f, visibilityThreshold = Rect.VisibilityThreshold)
}
