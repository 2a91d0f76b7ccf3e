/*
 * Declares the activity lifecycle callbacks an analytics provider implements, so an aggregator can
 * forward create, pause, resume and stop events to it.
 */
package ca.talveno.mobile.android.analytics

import android.app.Activity

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AndroidAnalyticsProvider {
    fun onActivityCreate(activity: Activity)

    fun onActivityPaused(activity: Activity)

    fun onActivityResumed(activity: Activity)

    fun onActivityStopped(activity: Activity)
}
