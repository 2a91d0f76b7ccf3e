/*
 * Chooses the player load control from an optional streaming configuration. Custom buffer
 * durations apply only when buffering is explicitly enabled; otherwise media3's default load
 * control is used.
 */
package ca.zenvazo.jasper.common

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl

import ca.zenvazo.jasper.player.models.JasperStreamingControlConfiguration

import com.newrelic.agent.android.instrumentation.Instrumented

@OptIn(UnstableApi::class)
@Instrumented
internal object AndroidLoadControlFactory {
    fun getLoadControl(streamingControlConfiguration: JasperStreamingControlConfiguration?): LoadControl =
        if (streamingControlConfiguration?.bufferingConfiguration?.enabled == true) {
            val android = streamingControlConfiguration.bufferingConfiguration?.android
            // Any missing Android value falls back to a fixed default, so an empty android block
            // gives 50000, 50000, 2500 and 5000 ms.
            DefaultLoadControl.Builder().setBufferDurationsMs(
                android?.minimumBufferDurationInMilliseconds ?: 50000,
                android?.maximumBufferDurationInMilliseconds ?: 50000,
                android?.bufferForInitialPlaybackInMilliseconds ?: 2500,
                android?.bufferForPlaybackAfterRebufferingInMilliseconds ?: 5000
            ).build()
        } else {
            DefaultLoadControl()
        }
}
