/*
 * Makes a log config from a Boolean: true gives fixed levels with file logging on, and false gives
 * the all-default config.
 */
@file:JvmName("NexVideoPlayerLogConfigKt")

package ca.talveno.mobile.android.players.common

fun Boolean.makeNexLogConfig(): NexVideoPlayerLogConfig = if (this) {
    NexVideoPlayerLogConfig(
        generalLogLevel = 4,
        codecLogLevel = 5,
        renderLogLevel = 5,
        protocolLogLevel = 11,
        logToFile = true
    )
} else {
    NexVideoPlayerLogConfig()
}
