/*
 * Variant of NewRelicTracker that reports a fixed player version string.
 */
package ca.talveno.mobile.android.analytics.tracker

class NexPlayerNewRelicTracker(delegate: NewRelicVideoTrackerDelegate) : NewRelicTracker(delegate) {
    override fun getPlayerVersion(): String {
        return "6.72.0.850"
    }
}
