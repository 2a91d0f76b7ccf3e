/*
 * Listens for headset plug broadcasts and asks the listener to pause when headphones that were
 * plugged in are pulled out. register adds the receiver and sets a flag. unregister removes the
 * receiver only while that flag is set, so calling it twice or before register does nothing.
 * release also clears the listener.
 */
package ca.zenvazo.lib.vidi.player.remotemediaclient

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import ca.zenvazo.lib.vidi.player.VidiRemoteMediaClient

internal class HeadPhonesRemoteMediaClient(val context: Context) : VidiRemoteMediaClient {

    private var isRegistered = false
    override var listener: VidiRemoteMediaClient.Listener? = null

    private val headPhonesReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        // Starts false, so an unplug broadcast that comes before any plug broadcast does not
        // pause.
        private var connected = false

        override fun onReceive(context: Context, intent: Intent) {
            when {
                intent.extras?.getState() == 1 -> connected = true
                intent.extras?.getState() == 0 -> {
                    // Pause only when previously plugged headphones get unplugged
                    if (connected) {
                        listener?.onPause()
                    }
                    connected = false
                }
            }
        }

        private fun Bundle.getState() = getInt("state")

    }

    override fun register() {
        context.registerReceiver(headPhonesReceiver, IntentFilter("android.intent.action.HEADSET_PLUG"))
        isRegistered = true
    }

    override fun unregister() {
        if (isRegistered) {
            context.unregisterReceiver(headPhonesReceiver)
            isRegistered = false
        }
    }

    override fun release() {
        unregister()
        listener = null
    }
}
