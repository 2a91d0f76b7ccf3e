/*
 * Extension functions that set up an ExoPlayer builder with shared renderer, load control, track
 * selection, seek and audio settings, and that load and prepare a media source. Live sources start
 * at the stream's default position and may hand off to SeekToLiveStartPositionWhenReadyListener to
 * move to a requested wall-clock start. Other sources start at a given offset.
 */
package ca.zenvazo.jasper.common

import android.content.Context

import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter

import ca.zenvazo.jasper.player.models.JasperStreamingControlConfiguration

import kotlin.time.Instant

@OptIn(UnstableApi::class)
fun ExoPlayer.Builder.baseJasperConfiguration(
    context: Context,
    streamingControlConfiguration: JasperStreamingControlConfiguration?,
    trackSelector: DefaultTrackSelector,
    bandwidthMeter: DefaultBandwidthMeter?,
    startMuted: Boolean,
): ExoPlayer.Builder {
    val builder = this

    // Prefers extension renderers over built-in ones when both exist, and lets playback fall back
    // to another decoder if the first one fails to initialise.
    val rendererFactory = DefaultRenderersFactory(context)
        .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
        .setEnableDecoderFallback(true)

    val loadControl = AndroidLoadControlFactory.getLoadControl(streamingControlConfiguration)

    builder
        .setRenderersFactory(rendererFactory)
        .setLoadControl(loadControl)
        .setTrackSelector(trackSelector)
        .setSeekParameters(SeekParameters.CLOSEST_SYNC)
        .setAudioAttributes(AudioAttributes.DEFAULT, !startMuted)

    // When no meter is given, the builder keeps its default bandwidth meter.
    bandwidthMeter?.let {
        builder.setBandwidthMeter(it)
    }

    return builder
}

@UnstableApi
fun ExoPlayer.loadAndPrepare(
    mediaSource: MediaSource,
    isLive: Boolean,
    startPositionInSeconds: Double,
    liveStartTime: String? = null,
) {
    // The live path ignores startPositionInSeconds; any start point comes from liveStartTime
    // instead.
    if (isLive) {
        setMediaSource(mediaSource)
        prepare()
        // A missing or unparsable timestamp adds no listener, so playback stays at the live
        // default position.
        liveStartTime?.let { startTimeUtc ->
            Instant.parseOrNull(startTimeUtc)?.let { startInstant ->
                val liveStartTimeMs = startInstant.toEpochMilliseconds()
                addListener(
                    SeekToLiveStartPositionWhenReadyListener(
                        player = this,
                        liveStartTimeMs = liveStartTimeMs,
                        liveStartTime = startTimeUtc,
                    )
                )
            }
        }
    } else {
        // Converts seconds to milliseconds with truncation, e.g. 12.3456 s becomes 12345 ms.
        val startPositionMs = (startPositionInSeconds * 1000).toLong()
        setMediaSource(mediaSource, startPositionMs)
        prepare()
    }
}
