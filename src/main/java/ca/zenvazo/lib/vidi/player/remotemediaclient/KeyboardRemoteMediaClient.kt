/*
 * Turns key-up events from the view given by the layer provider into player actions. Left rewinds
 * and right goes forward, each by FF_RW_INTERVAL, and space toggles. register sets this object as
 * the key listener. unregister does nothing, and release only clears the listener.
 */
package ca.zenvazo.lib.vidi.player.remotemediaclient

import android.view.KeyEvent
import android.view.View

import ca.zenvazo.lib.vidi.player.VideoPlayerLayerProvider
import ca.zenvazo.lib.vidi.player.VidiRemoteMediaClient

internal class KeyboardRemoteMediaClient(
    private val layerProvider: VideoPlayerLayerProvider
) : VidiRemoteMediaClient, View.OnKeyListener {

    override var listener: VidiRemoteMediaClient.Listener? = null

    private fun rw(): Boolean {
        // The key counts as handled only when the call result is not null, which needs a listener
        // to be set. Otherwise false is returned and the key is not consumed.
        listener?.onRewind(FF_RW_INTERVAL)?.run { return true }
        return false
    }
    private fun ff(): Boolean {
        listener?.onForward(FF_RW_INTERVAL)?.run { return true }
        return false
    }
    private fun toggle(): Boolean {
        listener?.onToggle()?.run { return true }
        return false
    }

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return handleKey(keyCode, event)
    }

    // Consumes everything but key-up events, which trigger the mapped action
    private fun handleKey(keyCode: Int, event: KeyEvent?) = when {
        // Key-down and repeat events, and a null event, are always consumed here.
        event == null || event.action != KeyEvent.ACTION_UP -> true
        keyCode == KeyEvent.KEYCODE_DPAD_LEFT -> rw()
        keyCode == KeyEvent.KEYCODE_DPAD_RIGHT -> ff()
        keyCode == KeyEvent.KEYCODE_SPACE -> toggle()
        else -> false
    }

    override fun register() {
        layerProvider.setKeyListener(this)
    }

    override fun unregister() {}

    override fun release() {
        listener = null
    }

    companion object {
        private const val FF_RW_INTERVAL = 10
    }
}
