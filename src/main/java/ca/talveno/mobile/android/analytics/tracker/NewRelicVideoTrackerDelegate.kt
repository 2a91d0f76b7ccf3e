/*
 * Supplies the live playback and immersive-view values that NewRelicTracker reads on demand for
 * its getters and attributes.
 */
package ca.talveno.mobile.android.analytics.tracker

interface NewRelicVideoTrackerDelegate {
    val playhead: Long
    val renditionWidth: Int
    val renditionHeight: Int
    val bitrate: Long
    val fps: Double
    val immersiveActiveCamera: String?
    val immersiveZoomLevel : Double?
    val immersiveCenterOffset : String?
    val contentIsFullScreen : Boolean
}
