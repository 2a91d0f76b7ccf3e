package ca.zenvazo.lib.vidi.player.cast.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ca.zenvazo.lib.vidi.player.R
import ca.zenvazo.lib.vidi.player.cast.CastConnectionListener
import ca.zenvazo.lib.vidi.player.cast.CastListener
import ca.zenvazo.lib.vidi.player.cast.CastManager
import ca.zenvazo.lib.vidi.player.cast.CastPlayState
import ca.zenvazo.lib.vidi.player.metadata.CastBreakInfo
import ca.zenvazo.lib.vidi.player.upnext.CastUpNextInfo
import com.google.android.gms.cast.framework.CastSession

/**
 * The cast player of a cast screen (`VidiAbstractCastActivity` places it over the screen's
 * content): once a cast session connects, the expanded controller shows; it collapses from its
 * collapse button or the back key ([collapseView]) and goes with the session. The skip break
 * and up next overlays show while the receiver offers them. The views' actions go to the
 * receiver through the cast manager.
 */
class VidiCastPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), VidiCastView.ViewListener {

    private val castManager: CastManager? = CastManager.getInstance(context)
    private val expandedView: VidiExpandedCastView
    private val skipBreakView: VidiSkipBreakCastView
    private val upNextView: VidiUpNextCastView

    private val connectionListener = object : CastConnectionListener {
        override fun onCastConnected(castSession: CastSession) {
            expandedView.updateData(true)
            expandedView.visibility = VISIBLE
        }

        override fun onCastDisconnected() {
            expandedView.visibility = GONE
            skipBreakView.visibility = GONE
            upNextView.visibility = GONE
        }
    }

    private val overlaysListener = object : CastListener {
        override fun onSkipBreak(skipBreakInfo: CastBreakInfo) {
            skipBreakView.visibility = if (skipBreakInfo.isVisible) VISIBLE else GONE
        }

        override fun onUpNext(upNextInfo: CastUpNextInfo) {
            upNextView.visibility = VISIBLE
        }

        override fun onPlayerFinish() {
            skipBreakView.visibility = GONE
            upNextView.visibility = GONE
        }
    }

    init {
        inflate(context, R.layout.bmlib_vidi_cast_player_view, this)
        expandedView = findViewById(R.id.expandedCastView)
        skipBreakView = findViewById(R.id.skipBreakCastView)
        upNextView = findViewById(R.id.upNextCastView)
        listOf(expandedView, skipBreakView, upNextView).forEach { it.viewListener = this }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        castManager?.addCastConnectionListener(connectionListener)
        castManager?.addCastListener(overlaysListener)
        if (castManager?.isCastConnected() == true) {
            expandedView.visibility = VISIBLE
        }
    }

    override fun onDetachedFromWindow() {
        castManager?.removeCastConnectionListener(connectionListener)
        castManager?.removeCastListener(overlaysListener)
        super.onDetachedFromWindow()
    }

    /** Collapses the expanded controller; false when it was not showing. */
    fun collapseView(): Boolean {
        if (expandedView.visibility != VISIBLE) return false
        expandedView.visibility = GONE
        return true
    }

    override fun toggleView() {
        if (!collapseView()) expandedView.visibility = VISIBLE
    }

    override fun playPause() {
        if (castManager?.getPlaybackState() == CastPlayState.PAUSED) castManager.play() else castManager?.pause()
    }

    override fun updatePosition(positionMs: Int) {
        castManager?.seek(positionMs.coerceAtLeast(0))
    }

    override fun onSkipBreakClick(skipMessage: String) {
        castManager?.skipBreak(skipMessage)
        skipBreakView.visibility = GONE
    }

    override fun onUpNextClick(play: Boolean) {
        if (play) castManager?.playNextContent() else castManager?.stopNextContent()
        upNextView.visibility = GONE
    }
}
