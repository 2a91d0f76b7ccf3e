/*
 * Builds a media3 DefaultTrackSelector from an optional streaming-control configuration, the
 * device's HDR support and the codec error handler's state. getTrackSelector first picks the
 * adaptive selection factory, then adds tunneling if it applies. On Android TV it also sets a
 * video MIME preference order and can cap audio to stereo. Each call returns a new selector; a
 * null configuration gives library-default adaptive selection with tunneling off.
 */
package ca.zenvazo.jasper.common

import android.content.Context
import android.os.Build

import androidx.annotation.OptIn
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Clock
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection

import ca.zenvazo.jasper.common.utils.MediaCodecErrorHandler
import ca.zenvazo.jasper.common.utils.isAndroidTv
import ca.zenvazo.jasper.player.models.JasperStreamingControlConfiguration
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat

import com.newrelic.agent.android.instrumentation.Instrumented

@OptIn(UnstableApi::class)
@Instrumented
class AndroidTrackSelectorFactory(
    private val context: Context,
    private val supportedHDRFormat: JasperSupportedHDRFormat,
    private val mediaCodecErrorHandler: MediaCodecErrorHandler
) {
    /**
     * Tuned factory values apply only when buffering is explicitly enabled; a null configuration,
     * or one with buffering disabled, falls back to library defaults.
     */
    private fun buildTrackSelectionFactory(
        streamingControlConfiguration: JasperStreamingControlConfiguration?
    ): ExoTrackSelection.Factory {
        if (streamingControlConfiguration?.bufferingConfiguration?.enabled == true) {
            // The arguments are, in order: the minimum buffered duration for a quality increase,
            // the maximum for a decrease, and the minimum to retain after discarding, all in ms.
            // Then come the bandwidth fraction, the live-edge fraction (taken from the
            // configuration or the library default), and the clock.
            return AdaptiveTrackSelection.Factory(
                10000,
                25000,
                25000,
                AdaptiveTrackSelection.DEFAULT_BANDWIDTH_FRACTION,
                streamingControlConfiguration.bufferingConfiguration?.android?.bufferingFractionToLiveEdge
                    ?: AdaptiveTrackSelection.DEFAULT_BUFFERED_FRACTION_TO_LIVE_EDGE_FOR_QUALITY_INCREASE,
                Clock.DEFAULT
            )
        }

        return AdaptiveTrackSelection.Factory()
    }

    /**
     * Returns true only when tunneling is enabled in the configuration and Build.MODEL is not in
     * excludedDevices; a missing exclusion list counts as not listed.
     */
    private fun shouldEnableTunneling(streamingControlConfiguration: JasperStreamingControlConfiguration?): Boolean {
        val tunnelingEnabledInConfig = streamingControlConfiguration?.playbackConfiguration?.android?.tunneling?.enabled == true
        val deviceIsIncluded = streamingControlConfiguration?.playbackConfiguration?.android?.tunneling?.excludedDevices
            ?.contains(Build.MODEL) == true

        return tunnelingEnabledInConfig && !deviceIsIncluded
    }

    fun getTrackSelector(streamingControlConfiguration: JasperStreamingControlConfiguration?): DefaultTrackSelector {
        val trackSelectionFactory = buildTrackSelectionFactory(streamingControlConfiguration)
        val trackSelectorParameterBuilder = DefaultTrackSelector.Parameters.Builder(context)

        if (shouldEnableTunneling(streamingControlConfiguration)) {
            trackSelectorParameterBuilder.setTunnelingEnabled(true)
        }

        if (context.isAndroidTv()) {
            // The list order sets the preference: Dolby Vision, then H.265 when HDR10 is
            // supported, then H.264, which is always present. For example, a device with only
            // HDR10 gets [H265, H264].
            val hdrMimeTypes = listOfNotNull(
                if (supportedHDRFormat.isDolbyVisionSupported) MimeTypes.VIDEO_DOLBY_VISION else null,
                if (supportedHDRFormat.isHDR10Supported) MimeTypes.VIDEO_H265 else null,
                MimeTypes.VIDEO_H264
            ).toTypedArray()
            trackSelectorParameterBuilder.setPreferredVideoMimeTypes(*hdrMimeTypes)

            // The stereo cap applies only on Android TV, and only when the handler asks for it.
            if (mediaCodecErrorHandler.shouldRestrictAudioChannelCount()) {
                trackSelectorParameterBuilder.setMaxAudioChannelCount(2)
            }
        }

        return DefaultTrackSelector(context, trackSelectorParameterBuilder.build(), trackSelectionFactory)
    }
}
