/*
 * Provides no-op activity lifecycle callbacks so that analytics providers override only the ones
 * they need.
 */
package ca.talveno.mobile.android.analytics

import android.app.Activity

abstract class BaseAndroidAnalyticsProvider : AndroidAnalyticsProvider {
    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityCreate(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}
}
