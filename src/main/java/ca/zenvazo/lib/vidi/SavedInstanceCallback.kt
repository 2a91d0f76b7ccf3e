package ca.zenvazo.lib.vidi

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata

/**
 * Keeps the content played in [activity] across its recreation: the metadata is saved with the
 * activity's state, and once the recreated activity (same class, from that state) resumes, its
 * player view is handed the content again.
 */
internal class SavedInstanceCallback(
    private val player: VidiPlayer,
    private val activity: Activity,
    private val videoMetadata: VideoMetadata
) : Application.ActivityLifecycleCallbacks {

    private var recreated: Activity? = null
    private var restoredMetadata: VideoMetadata? = null

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (activity === this.activity) {
            outState.putParcelable(KEY_METADATA, videoMetadata)
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (savedInstanceState != null && activity !== this.activity && activity.javaClass == this.activity.javaClass) {
            savedInstanceState.classLoader = VideoMetadata::class.java.classLoader
            restoredMetadata = savedInstanceState.getParcelable(KEY_METADATA)
            recreated = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {
        val metadata = restoredMetadata
        if (activity === recreated && metadata != null) {
            restoredMetadata = null
            recreated = null
            player.notifyVideoMetadataLoaded(metadata, metadata.id.toInt(), activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {}

    private companion object {
        const val KEY_METADATA = "ca.zenvazo.lib.vidi.saved_video_metadata"
    }
}
