/*
 * Keeps one AtomicInteger in the companion, shared by every instance, so increments are atomic
 * across threads.
 */
package com.evtara.media.player.android

import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.concurrent.atomic.AtomicInteger

@Instrumented
class JasperComposeViewCounter {
    companion object {
        var counter = AtomicInteger(0)
    }
}
