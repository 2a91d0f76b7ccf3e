package com.nexstreaming.nexplayerengine

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Stand-in for the NexPlayer engine's video renderer: a plain view that holds its player and
 * settings; no video is drawn.
 */
class NexVideoRenderer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), NexVideoViewFactory.INexVideoView {
    /** Told when the rendered video's area or size changes. */
    interface IListener {
        fun onDisplayedRectChanged()
        fun onFirstVideoRenderCreate()
        fun onSizeChanged()
        fun onVideoSizeChanged()
    }

    private var player: NexPlayer? = null
    private var listener: IListener? = null
    private var supportMultiView = false
    private var secure = false
    private var mediaOverlay = false

    override val view: View
        get() = this

    override fun init(player: NexPlayer) {
        this.player = player
    }

    override fun setListener(listener: IListener?) {
        this.listener = listener
    }

    override fun setSupportMultiView(enable: Boolean) {
        supportMultiView = enable
    }

    override fun setSecureSurfaceFlag(secure: Boolean) {
        this.secure = secure
    }

    override fun setSurfaceSecure(secure: Boolean) {
        this.secure = secure
    }

    override fun setZOrderMediaOverlay(isMediaOverlay: Boolean) {
        mediaOverlay = isMediaOverlay
    }

    override fun onPause() {}

    override fun onResume() {}

    override fun release() {
        player = null
    }
}
