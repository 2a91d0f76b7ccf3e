/*
 * Wraps the choice between a standard list and a rotator list.
 */
package com.evtara.media.feed.viewmodel.content

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class StandardListLayoutSettings(
    val type: StandardListType
) {
    enum class StandardListType {
        STANDARD, ROTATOR
    }
}
