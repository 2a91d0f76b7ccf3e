package ca.zenvazo.lib.vidi.analytics.comscore

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import com.comscore.streaming.AssetMetadata

/**
 * The comScore labels of the content an event describes, from the extras the player posts with
 * its events: the content's id, show, title, genre and length (ms).
 */
fun getContentMetadata(event: AnalyticsEvent): AssetMetadata {
    val bundle = event.bundle
    return AssetMetadata().apply {
        addCustomLabels(
            mapOf(
                "ns_st_ci" to bundle.getString("video_id", ""),
                "ns_st_pr" to bundle.getString("show_name", ""),
                "ns_st_ep" to bundle.getString("title", ""),
                "ns_st_ge" to bundle.getString("genre", ""),
                "ns_st_cl" to (bundle.getLong("duration", 0) * 1000).toString()
            )
        )
    }
}

/**
 * The comScore labels of the ad an event describes: the ad's id, title and length (ms).
 */
fun getAdMetadata(event: AnalyticsEvent): AssetMetadata {
    val bundle = event.bundle
    return AssetMetadata().apply {
        addCustomLabels(
            mapOf(
                "ns_st_ami" to bundle.getString("ad_id", ""),
                "ns_st_amt" to bundle.getString("ad_title", ""),
                "ns_st_cl" to (bundle.getDouble("ad_duration", 0.0) * 1000).toLong().toString()
            )
        )
    }
}

/**
 * The playhead (ms) an event was posted at: its elapsed time, in seconds.
 */
fun getPosition(event: AnalyticsEvent): Long = event.bundle.getLong("elapsed_time", 0) * 1000
