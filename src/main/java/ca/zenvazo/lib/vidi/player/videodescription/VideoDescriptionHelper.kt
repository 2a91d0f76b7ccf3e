/*
 * Finds an audio track flagged as describing video, turns it into track-selector parameters that
 * force that track, and applies or clears them on the shared DefaultTrackSelector according to a
 * stored preference. The constructor scans, reads the preference and applies it, in that order.
 * onTracksChanged rescans when the tracks change, and enableVideoDescription is the only method
 * that writes to the selector.
 */
package ca.zenvazo.lib.vidi.player.videodescription

import android.content.Context

import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

class VideoDescriptionHelper(
    private val selector: DefaultTrackSelector,
    context: Context
) {

    /**
     * Keeps the renderer index so that disabling can clear the overrides on that renderer alone.
     */
    private data class TrackSelectorParametersAndRendererId(
        val parameters: DefaultTrackSelector.Parameters,
        val rendererIndex: Int
    )

    private var videoDescriptionSelectionOverride: TrackSelectorParametersAndRendererId? = null
    private var isVideoDescriptionEnabled = false

    init {
        // With no mapped track info yet, this is null, so nothing is applied until onTracksChanged
        // finds a track.
        videoDescriptionSelectionOverride = getVideoDescriptionTrackSelectorParameters()
        isVideoDescriptionEnabled = VideoPlayerPreferences(context).isVideoDescriptionEnabled
        enableVideoDescription(isVideoDescriptionEnabled)
    }

    /**
     * Returns the first match in renderer, group and track order, scanning only type-1 renderers
     * that have track groups.
     */
    private fun getVideoDescriptionTrackSelectorParameters(): TrackSelectorParametersAndRendererId? {
        val mappedTrackInfo = selector.currentMappedTrackInfo

        mappedTrackInfo?.let {
            val rendererCount = it.rendererCount
            for (rendererIndex in 0 until rendererCount) {
                val trackGroupArray = it.getTrackGroups(rendererIndex)

                if (it.getRendererType(rendererIndex) == 1 && !trackGroupArray.isEmpty) {
                    // look for a supported audio track flagged for video description
                    for (groupIndex in 0 until trackGroupArray.length) {
                        val group = trackGroupArray.get(groupIndex)
                        for (trackIndex in 0 until group.length) {
                            val format = group.getFormat(trackIndex)
                            // 4: the renderer handles this format
                            if ((format.roleFlags and C.ROLE_FLAG_DESCRIBES_VIDEO) != 0 && it.getTrackSupport(rendererIndex, groupIndex, trackIndex) == 4) {
                                val parameters = selector.parameters
                                    .buildUpon()
                                    .setSelectionOverride(rendererIndex, trackGroupArray, DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex))
                                    .build()
                                return TrackSelectorParametersAndRendererId(parameters, rendererIndex)
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Both branches set parameters derived from the snapshot taken at scan time, not from the
     * selector's current ones; with no snapshot, only the flag is stored.
     */
    fun enableVideoDescription(enabled: Boolean) {
        isVideoDescriptionEnabled = enabled
        videoDescriptionSelectionOverride?.let {
            if (enabled) {
                // Enable video description track
                selector.setParameters(it.parameters)
            } else {
                // Disable video description track
                selector.setParameters(
                    it.parameters.buildUpon()
                        .clearSelectionOverrides(it.rendererIndex)
                        .build()
                )
            }
        }
    }

    fun onTracksChanged() {
        // The result is compared by data-class equality, so the choice is reapplied only when the
        // parameters or the renderer index change; a null result clears the field and then leaves
        // the selector as it is.
        getVideoDescriptionTrackSelectorParameters().let {
            if (it != videoDescriptionSelectionOverride) {
                videoDescriptionSelectionOverride = it
                enableVideoDescription(isVideoDescriptionEnabled)
            }
        }
    }

    /**
     * Indicates whether a Video Description track is available.
     */
    val hasVideoDescriptionTrackAvailable: Boolean
        get() = videoDescriptionSelectionOverride != null
}
