package ca.zenvazo.lib.vidi.plugin

import android.os.Bundle
import ca.zenvazo.lib.shared.heartbeat.Heartbeat
import ca.zenvazo.lib.shared.heartbeat.HeartbeatProvider

/**
 * Asks, every [intervalInMillis], for the live content's blackout to be checked again: each beat
 * reaches the callback with no data, and the player reads the content's constraints.
 */
class BlackoutVidiPlugin(private val intervalInMillis: Int) : VidiPlugin, Heartbeat.Listener {

    private val heartbeat: Heartbeat = HeartbeatProvider.getInstance()

    private var callback: VidiPlugin.Callback? = null

    override fun initialize() {
        heartbeat.register(this, intervalInMillis / 1000)
    }

    override fun release() {
        heartbeat.unregister(this)
        callback = null
    }

    override fun setCallback(callback: VidiPlugin.Callback?) {
        this.callback = callback
    }

    override fun refresh(bundle: Bundle?) {}

    override fun onHeartBeat() {
        callback?.onResult(null, this)
    }
}
