/*
 * Declares the callbacks a timeline coordinator sends: skip requests, resets, and the will and did
 * start and end points of SSAI content and ad breaks. Every method has an empty default body, so
 * an implementer overrides only the ones it needs.
 */
package ca.zenvazo.jasper.usecase.impl

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration

@Instrumented
interface SSAITimelineCoordinatorDelegate {
        fun coordinatorRequestSkipToTimestamp(timestamp: Duration, completionBlock: (() -> Unit)? = null) {}
        fun timelineCoordinatorWasReset() {}
        fun ssaiContentWillStart() {}
        fun ssaiContentDidStart() {}
        fun ssaiContentWillEnd() {}
        fun ssaiContentDidEnd() {}
        fun ssaiAdBreakWillStart() {}
        fun ssaiAdBreakDidStart() {}
        fun ssaiAdBreakWillEnd() {}
        fun ssaiAdBreakDidEnd() {}
}
