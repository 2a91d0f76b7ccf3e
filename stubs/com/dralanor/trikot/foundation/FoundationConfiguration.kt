// Stand-in for the maker's trikot foundation library (its settings), written from the project's calls.
package com.dralanor.trikot.foundation

import com.dralanor.trikot.foundation.timers.DefaultTimerFactory
import com.dralanor.trikot.foundation.timers.TimerFactory

object FoundationConfiguration {
    var timerFactory: TimerFactory = DefaultTimerFactory()
}
