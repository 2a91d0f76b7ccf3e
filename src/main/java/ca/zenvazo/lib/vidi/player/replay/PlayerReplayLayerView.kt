package ca.zenvazo.lib.vidi.player.replay

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ca.zenvazo.lib.vidi.player.R
import ca.zenvazo.lib.vidi.player.VideoPlayerLayer
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.style.VideoPlayerStyle

/**
 * The layer shown when playback has ended (state 1): the content's title and a replay button,
 * whose click goes to the listeners; [controllerType] 1 (full screen) also offers back.
 */
class PlayerReplayLayerView(
    context: Context,
    private val controllerType: Int
) : FrameLayout(context), VideoPlayerLayer {

    interface OnEventListener {
        fun onReplayClick()
        fun onBackClick() {}
    }

    private val listeners = mutableListOf<OnEventListener>()

    private val title = TextView(context).apply { gravity = Gravity.CENTER }

    private val replay = ImageView(context).apply {
        setImageResource(R.drawable.bml_player_control_play)
        setOnClickListener { listeners.toList().forEach { it.onReplayClick() } }
    }

    private val back = ImageView(context).apply {
        setImageResource(R.drawable.bml_player_control_back)
        setOnClickListener { listeners.toList().forEach { it.onBackClick() } }
    }

    init {
        setBackgroundColor(0xCC000000.toInt())
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(title)
            addView(replay)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        if (controllerType == 1) {
            addView(back, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
        }
        visibility = GONE
    }

    fun addOnEventListener(listener: OnEventListener) {
        if (listener !in listeners) listeners += listener
    }

    fun removeOnEventListener(listener: OnEventListener) {
        listeners -= listener
    }

    fun setStyle(style: VideoPlayerStyle) {
        title.setTextColor(ContextCompat.getColor(context, style.textColorResId))
    }

    fun setVideoMetadata(videoMetadata: VideoMetadata) {
        title.text = videoMetadata.title
    }

    override fun onConfigurationChange(style: VideoPlayerStyle, controllerType: Int) {
        setStyle(style)
    }

    override fun onStateChange(state: Int) {
        visibility = if (state == 1) VISIBLE else GONE
    }

    override fun release() {
        listeners.clear()
        visibility = GONE
    }
}
