/*
 * Holds four log levels and a file-logging flag; by default every level is -1 and file logging is
 * off.
 */
package ca.talveno.mobile.android.players.common

data class NexVideoPlayerLogConfig(
    val generalLogLevel: Int = -1,
    val codecLogLevel: Int = -1,
    val renderLogLevel: Int = -1,
    val protocolLogLevel: Int = -1,
    val logToFile: Boolean = false
)
