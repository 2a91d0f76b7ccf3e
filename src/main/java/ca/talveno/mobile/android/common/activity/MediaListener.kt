/*
 * Callback contract for media playback: metadata and playback-state changes, plus an attach call
 * carrying the last known state and metadata, either of which may be null.
 */
package ca.talveno.mobile.android.common.activity

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface MediaListener {
    fun onMetadataChanged(mediaMetadata: MediaMetadataCompat)
    fun onPlaybackStateChanged(state: PlaybackStateCompat)
    fun onMediaListenerAttached(lastState: PlaybackStateCompat?, lastMetadata: MediaMetadataCompat?)
}
