package com.nexstreaming.nexplayerengine

/** Stand-in for the NexPlayer engine's file logging presets. */
class NexLogsToFile {
    enum class NexFileLogPreset(val integerCode: Int) {
        FULL_LOGS(1),
    }
}
