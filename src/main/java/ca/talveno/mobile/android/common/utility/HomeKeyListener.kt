/*
 * Turns the broadcast sent when system dialogs close into home and recents callbacks by reading
 * its reason extra. start registers one receiver instance and stop unregisters that same instance.
 * Both calls swallow any exception, so a stop without a prior start is silently ignored.
 */
package ca.talveno.mobile.android.common.utility

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Start the listener with start() and make sure to stop() when not needed.
 */
open class HomeKeyListener(
    private val context: Context,
    private val listener: OnHomePressedListener
) {
    private val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
    /**
     * One instance is kept so that stop removes exactly what start registered.
     */
    private val receiver = HomeKeyReceiver()

    fun start() {
        runCatching {
            context.registerReceiver(receiver, filter)
        }
    }

    fun stop() {
        runCatching {
            context.unregisterReceiver(receiver)
        }
    }

    private inner class HomeKeyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == intent.action) {
                // Any other reason, or a missing extra, matches no branch and is ignored.
                when (intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY)) {
                    SYSTEM_DIALOG_REASON_HOME_KEY -> listener.onHomePressed()
                    // The recents reason is reported as a long press.
                    SYSTEM_DIALOG_REASON_RECENT_APPS -> listener.onHomeLongPressed()
                }
            }
        }
    }

    interface OnHomePressedListener {
        fun onHomePressed()
        fun onHomeLongPressed()
    }

    companion object {
        const val SYSTEM_DIALOG_REASON_KEY = "reason"
        const val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"
        const val SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps"
    }

}
