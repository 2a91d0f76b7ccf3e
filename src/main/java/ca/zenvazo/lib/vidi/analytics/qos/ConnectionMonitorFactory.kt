package ca.zenvazo.lib.vidi.analytics.qos

import android.content.Context
import ca.zenvazo.lib.vidi.util.ConnectionMonitor

/**
 * Makes the [ConnectionMonitor] the QoS component reads the network type from, reporting its
 * changes to [listener].
 */
interface ConnectionMonitorFactory {
    fun createConnectionMonitor(context: Context, listener: ConnectionMonitor.Listener): ConnectionMonitor
}
