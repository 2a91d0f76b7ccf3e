package com.nexstreaming.nexplayerengine

import android.view.View

/** Stand-in for the NexPlayer engine's video views. */
class NexVideoViewFactory {
    /** A view the engine renders a player's video into. */
    interface INexVideoView {
        val view: View
        fun init(player: NexPlayer)
        fun setListener(listener: NexVideoRenderer.IListener?)
        fun setSupportMultiView(enable: Boolean)
        fun setSecureSurfaceFlag(secure: Boolean)
        fun setSurfaceSecure(secure: Boolean)
        fun setVisibility(visibility: Int)
        fun setZOrderMediaOverlay(isMediaOverlay: Boolean)
        fun onPause()
        fun onResume()
        fun release()
    }
}
