package ca.zenvazo.lib.vidi.player.videodescription

import android.content.Context

import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences

import hr.f_2

/**
 * Holds the selection override for the first qualifying track and applies the stored video
 * description preference to it.
 */
class VideoDescriptionHelper(
    private val selector: f_2,
    context: Context
) {

    private data class TrackSelectorParametersAndRendererId(
        val parameters: f_2.d_2,
        val rendererIndex: Int
    )

    private var videoDescriptionSelectionOverride: TrackSelectorParametersAndRendererId? = null
    private var isVideoDescriptionEnabled = false

    /**
     * The override must be found before the preference is applied. With no override,
     * enableVideoDescription only records the flag.
     */
    init {
        videoDescriptionSelectionOverride = getVideoDescriptionTrackSelectorParameters()
        isVideoDescriptionEnabled = VideoPlayerPreferences(context).isVideoDescriptionEnabled()
        enableVideoDescription(isVideoDescriptionEnabled)
    }

    /**
     * Scans renderers in index order and returns the first track that passes both checks, so later
     * matches are ignored. Returns null when g() gives null or nothing qualifies.
     */
    private fun getVideoDescriptionTrackSelectorParameters(): TrackSelectorParametersAndRendererId? {
        val mappedTrackInfo = selector.g()

        mappedTrackInfo?.let {
            val rendererCount = it.c()
            for (rendererIndex in 0 until rendererCount) {
                val trackGroupArray = it.e(rendererIndex)

                if (it.d(rendererIndex) == 1 && !trackGroupArray.c()) {
                    // look for a supported audio track flagged for video description
                    for (groupIndex in 0 until trackGroupArray.b) {
                        val group = trackGroupArray.a(groupIndex)
                        for (trackIndex in 0 until group.b) {
                            val format = group.a(trackIndex)
                            // 4: the renderer handles this format
                            if (format.f == 2 && it.f(rendererIndex, groupIndex, trackIndex) == 4) {
                                val parameters = selector.v()
                                    .h()
                                    .j(rendererIndex, trackGroupArray, f_2.f_3(groupIndex, trackIndex))
                                    .a()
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
     * The flag is stored even when no track exists, so onTracksChanged can apply it once one
     * appears.
     */
    fun enableVideoDescription(enabled: Boolean) {
        isVideoDescriptionEnabled = enabled
        videoDescriptionSelectionOverride?.let {
            if (enabled) {
                // Enable video description track
                selector.M(it.parameters)
            } else {
                // Disable video description track
                selector.M(
                    it.parameters.h()
                        .e(it.rendererIndex)
                        .a()
                )
            }
        }
    }

    /**
     * Reapplies only when the result differs by data-class equality. If the track disappears, the
     * override becomes null and the selector keeps its last parameters.
     */
    fun onTracksChanged() {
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
