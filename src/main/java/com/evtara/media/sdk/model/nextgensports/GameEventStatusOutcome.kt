/*
 * Turns a game result string into an outcome constant and tells whether a result counts as a win,
 * matching keys without regard to case.
 */
package com.evtara.media.sdk.model.nextgensports

import com.evtara.media.sdk.serialization.EnumWithCustomKey
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class GameEventStatusOutcome(override val customKey: String) : EnumWithCustomKey<String> {
    UNKNOWN(""),
    WIN("win"),
    OVERTIME_WIN("overtime win"),
    SHOOTOUT_WIN("shootout win"),
    LOSS("loss"),
    OVERTIME_LOSS("overtime loss"),
    SHOOTOUT_LOSS("shootout loss"),
    TIE("tie"),
    ;

    companion object {
        fun valueFrom(key: String?): GameEventStatusOutcome {
            // The key is lowercased first, so "Overtime Win" gives OVERTIME_WIN; null or any
            // unlisted text falls through to UNKNOWN.
            return when (key?.lowercase()) {
                WIN.customKey -> WIN
                OVERTIME_WIN.customKey -> OVERTIME_WIN
                SHOOTOUT_WIN.customKey -> SHOOTOUT_WIN
                LOSS.customKey -> LOSS
                OVERTIME_LOSS.customKey -> OVERTIME_LOSS
                SHOOTOUT_LOSS.customKey -> SHOOTOUT_LOSS
                TIE.customKey -> TIE
                else -> UNKNOWN
            }
        }

        fun hasWon(key: String?): Boolean {
            // Regular, overtime and shootout wins count, while ties, losses and null give false.
            return when (key?.lowercase()) {
                WIN.customKey,
                OVERTIME_WIN.customKey,
                SHOOTOUT_WIN.customKey -> true
                else -> false
            }
        }
    }
}
