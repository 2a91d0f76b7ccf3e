package ca.zenvazo.lib.vidi.util.log

interface LogTarget {
    fun writeLogEvent(event: LogEvent)
}
