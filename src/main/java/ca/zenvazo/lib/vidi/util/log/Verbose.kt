package ca.zenvazo.lib.vidi.util.log

import java.util.Date

/**
 * Represents the model object for VERBOSE-level logs
 *
 * @property [tag] a tag that describes the origin of the event, similar to Logcat tags (e.g. class/file name, feature)
 * @property [message] the message content of the event
 * @property [time] the timestamp of the event in UTC
 * @property [throwable] an exception, if any, that is related to the event
 */
data class Verbose(
    val tag: String,
    val message: String,
    val time: Date,
    val throwable: Throwable?
) : LogEvent()
