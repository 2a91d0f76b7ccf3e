package ca.zenvazo.jasper.common.ui.overlay.minimizedplayer

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize

/**
 * A full-screen overlay that shows the player minimized beside what comes next (up next, watch next).
 * MinimizedOverlayHolder holds one at a time and hands it the player's display size.
 */
abstract class BaseFullscreenMinimizedPlayerOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lays the overlay, and the minimized player it shows, out for the player's display size.
     */
    abstract fun setViewDisplaySize(value: JasperPlayerViewDisplaySize)
}
