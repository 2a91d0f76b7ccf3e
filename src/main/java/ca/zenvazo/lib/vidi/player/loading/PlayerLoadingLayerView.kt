package ca.zenvazo.lib.vidi.player.loading

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import ca.zenvazo.lib.vidi.player.VideoPlayerLayer
import ca.zenvazo.lib.vidi.player.style.VideoPlayerStyle

/**
 * The player's loading layer: a spinner in the brand's colour, shown while state 1 (loading) is
 * set.
 */
class PlayerLoadingLayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), VideoPlayerLayer {

    private val progress = ProgressBar(context).also {
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setStyle(style: VideoPlayerStyle) {
        progress.indeterminateTintList = ColorStateList.valueOf(Color.parseColor(style.brandColorHex))
    }

    override fun onConfigurationChange(style: VideoPlayerStyle, controllerType: Int) {
        setStyle(style)
    }

    override fun onStateChange(state: Int) {
        visibility = if (state == 1) VISIBLE else GONE
    }

    override fun release() {
        visibility = GONE
    }
}
