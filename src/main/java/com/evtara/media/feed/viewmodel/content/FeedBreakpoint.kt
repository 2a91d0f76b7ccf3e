/*
 * Breakpoints with minimum widths, declared from widest to narrowest; PHONE starts at 0.
 */
package com.evtara.media.feed.viewmodel.content

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class FeedBreakpoint(val minWidth: Int) {
    TABLET_LANDSCAPE(840),
    TABLET_PORTRAIT(600),
    PHONE(0)
}
