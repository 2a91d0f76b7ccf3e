/*
 * Watches the call state through the telephony service and tells the listener to pause when a call
 * rings or goes off-hook. register starts listening for call-state changes. unregister stops it
 * with LISTEN_NONE, and release also clears the listener.
 */
package ca.zenvazo.lib.vidi.player.remotemediaclient

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import ca.zenvazo.lib.vidi.player.VidiRemoteMediaClient

internal class PhoneCallRemoteMediaClient(context: Context) : VidiRemoteMediaClient {

    override var listener: VidiRemoteMediaClient.Listener? = null
    /**
     * Null when the service is missing or is not a TelephonyManager; then register and unregister
     * do nothing.
     */
    private val telephonyManager
        = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    private val callListener: PhoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            when (state) {
                TelephonyManager.CALL_STATE_RINGING,
                TelephonyManager.CALL_STATE_OFFHOOK -> listener?.onPause() // Pause player while ringing or in a call
            }
        }
    }

    override fun register() {
        telephonyManager?.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    override fun unregister() {
        telephonyManager?.listen(callListener, PhoneStateListener.LISTEN_NONE)
    }

    override fun release() {
        unregister()
        listener = null
    }
}
