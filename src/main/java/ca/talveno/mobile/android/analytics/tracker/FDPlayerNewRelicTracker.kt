/*
 * Extends NewRelicTracker, passing the delegate through and reporting a hard-coded player version.
 */
package ca.talveno.mobile.android.analytics.tracker

class FDPlayerNewRelicTracker(
    delegate: NewRelicVideoTrackerDelegate
) : NewRelicTracker(delegate) {

    override fun getPlayerVersion(): String {
        return "2.47.37"
    }
}
