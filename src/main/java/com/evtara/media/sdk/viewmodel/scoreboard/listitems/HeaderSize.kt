/*
 * Three header sizes, declared from smallest to largest.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class HeaderSize {
    Small,
    Medium,
    Large
}
