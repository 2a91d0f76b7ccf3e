// Stand-in for the maker's core app library (app.core.common.util.time.date, not served): the date provider
// whose current date the SDK's dapi models take as a default publishing date.
package app.core.common.util.time.date

import kotlin.time.Clock
import kotlin.time.ExperimentalTime

/** Gives the current date; one shared instance. */
class DateProvider private constructor() {

    /** Now, as an ISO 8601 UTC date-time string. */
    @OptIn(ExperimentalTime::class)
    fun currentDate(): String = Clock.System.now().toString()

    companion object {
        private val shared by lazy { DateProvider() }

        fun getInstance(): DateProvider = shared
    }
}
