/*
 * Builds the rows of a playback diagnostics overlay as a reactive list of item view models, each
 * row backed by its own publisher of a translated string. The `elements` list is driven by the
 * `hidden` publisher: while hidden it yields nothing, otherwise it combines the debug-mode flag
 * with memory usage to decide which rows exist. Changes in track, size, state and date values flow
 * through each row's own publisher, so they update text without rebuilding the list. Private
 * helpers format the audio, video, text and capability rows by joining non-null segments with " |
 * " and passing the result into a translation key.
 */
package ca.zenvazo.jasper.viewmodels.player.performance.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlaybackPerformanceRestrictions
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.player.models.tracks.JasperColorResolution
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerSubtitleType
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.viewmodels.player.performance.JasperPerformanceOverlayViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

/**
 * Most inputs are publishers consumed through map, combine or switchMap, while `supportsUHD`,
 * `supportedHDRFormat`, `supportsMemoryUsage`, `modelName` and the version name are fixed for the
 * instance's lifetime.
 */
@Instrumented
class PerformanceOverlayViewModelImpl(
    i18N: I18N,
    jasperVersionName: String,
    modelName: String?,
    playerState: Publisher<JasperPlayerState>,
    userInteraction: Publisher<JasperUserInteraction>,
    currentDate: Publisher<String>,
    currentMemoryUsage: Publisher<String>,
    supportsMemoryUsage: Boolean,
    resolutionChanges: Publisher<Int>,
    selectedVideoTrack: Publisher<JasperPlayerTrack.Video>,
    selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>,
    selectedTextTrack: Publisher<JasperPlayerTrack.Text>,
    playbackPerformanceRestrictions: Publisher<JasperPlaybackPerformanceRestrictions>,
    playerViewSize: Publisher<JasperPlayerViewSize>,
    supportedHDRFormat: JasperSupportedHDRFormat,
    supportsUHD: Boolean,
    hidden: Publisher<Boolean>
) : MutableViewModel(), JasperPerformanceOverlayViewModel {

    /**
     * Holds the publisher behind `hidden`; `elements` is built from the value held here when the
     * instance is constructed.
     */
    private var hiddenSource = hidden

    override var hidden: Publisher<Boolean>
        get() = hiddenSource
        set(value) {
            hiddenSource = value
        }

    /**
     * The initial empty-interaction label gives the combine below a value to use before the first
     * user interaction is published, so the state row can show text as soon as a player state
     * arrives.
     */
    private val userInteractionLabel = userInteraction
        .map { it.type.toString() }
        .startWith(
            i18N.t(JasperKWordTranslation.PERFORMANCE_OVERLAY_USER_INTERACTION_EMPTY_LABEL)
        )

    /**
     * Produces one label holding both the player state and the latest interaction type, re-emitted
     * when either source emits.
     */
    private val playerStateLabel = playerState
        .safeCombine(userInteractionLabel)
        .map { (playerState, userInteractionName) ->
            i18N.t(
                JasperKWordTranslation.PERFORMANCE_OVERLAY_PLAYER_STATE_AND_USER_INTERACTION_LABEL,
                "playerState" to playerState.toString(),
                "userInteraction" to userInteractionName
            )
        }

    /**
     * Capabilities come only from constructor values, so the lazy publisher is created once on
     * first access and reused by every rebuilt list.
     */
    private val capabilities: Publisher<String> by lazy {
        getCapabilities(supportsUHD, supportedHDRFormat, i18N)
    }

    /**
     * Row order is fixed: debug flag (optional), version, capabilities, state, view size, memory
     * (optional), video, audio, text, date.
     */
    override val elements: Publisher<List<ListItemViewModel>> = this.hidden.switchMap { isHidden ->
        if (isHidden) {
            // An empty publisher emits no list while hidden; switchMap also drops the subscription
            // to the previous visible list.
            Publishers.empty<List<ListItemViewModel>>()
        } else {
            // Only these two values decide which rows are present, so only they rebuild the list;
            // the other rows stream their own updates inside a list built here.
            JasperConfiguration.debugModeEnabled
                .safeCombine(currentMemoryUsage)
                .switchMap { (debugModeEnabled, memoryUsage) ->
                    listOfNotNull<ListItemViewModel>(
                        debugModeEnabled.takeIf { it }?.let {
                            // The debug row is created only when the flag is true; `takeIf` yields
                            // null otherwise and `listOfNotNull` drops it.
                            PerformanceItemViewModelImpl(
                                i18N.t(JasperKWordTranslation.PERFORMANCE_OVERLAY_DEBUG_MODE_ENABLED_LABEL).just()
                            )
                        },
                        modelName?.let {
                            // With a model name the row shows version and model; when `modelName`
                            // is null the elvis branch falls back to a version-only label, so a
                            // version row is present in every visible list.
                            PerformanceItemViewModelImpl(
                                i18N.t(
                                    JasperKWordTranslation.PERFORMANCE_OVERLAY_VERSION_AND_MODEL_LABEL,
                                    "version" to jasperVersionName,
                                    "model" to it
                                ).just()
                            )
                        } ?: PerformanceItemViewModelImpl(
                            i18N.t(
                                JasperKWordTranslation.PERFORMANCE_OVERLAY_VERSION_LABEL,
                                "version" to jasperVersionName
                            ).just()
                        ),
                        PerformanceItemViewModelImpl(capabilities),
                        PerformanceItemViewModelImpl(playerStateLabel),
                        PerformanceItemViewModelImpl(playerViewSize.map { playerViewSize ->
                            i18N.t(
                                JasperKWordTranslation.PERFORMANCE_OVERLAY_PLAYER_SIZE_LABEL,
                                "width" to playerViewSize.width.toString(),
                                "height" to playerViewSize.height.toString()
                            )
                        }),
                        if (supportsMemoryUsage && memoryUsage.isNotBlank()) {
                            // The memory row needs both platform support and a non-blank value; an
                            // empty or whitespace-only reading removes the row instead of showing
                            // an empty label.
                            PerformanceItemViewModelImpl(
                                i18N.t(
                                    JasperKWordTranslation.PERFORMANCE_OVERLAY_MEMORY_USAGE_LABEL,
                                    "memory" to memoryUsage
                                ).just()
                            )
                        } else {
                            null
                        },
                        PerformanceItemViewModelImpl(
                            selectedVideoTrack
                                .safeCombine(playbackPerformanceRestrictions, resolutionChanges)
                                .map { (currentVideoTrack, playbackPerformanceRestrictions, resolutionChanges) ->
                                    videoInfo(
                                        i18N,
                                        currentVideoTrack,
                                        playbackPerformanceRestrictions,
                                        resolutionChanges
                                    )
                                }
                        ),
                        PerformanceItemViewModelImpl(
                            selectedAudioTrack.map { currentAudioTrack ->
                                audioInfo(i18N, currentAudioTrack)
                            }
                        ),
                        PerformanceItemViewModelImpl(
                            selectedTextTrack.map { currentTextTrack ->
                                textInfo(i18N, currentTextTrack)
                            }
                        ),
                        PerformanceItemViewModelImpl(
                            currentDate.switchMap { currentDate ->
                                i18N.t(
                                    JasperKWordTranslation.PERFORMANCE_OVERLAY_DATE_LABEL,
                                    "date" to currentDate
                                ).just()
                            }
                        )
                    ).just()
                }
        }
    }

    /**
     * Shared by the three track formatters so each reads the language the same way.
     */
    private fun trackLanguage(track: JasperPlayerTrack) = track.language

    /**
     * Segments are language, role, described-video flag and surround flag, in that order; null
     * language or role are dropped, while both flag labels are always included with their
     * true/false text.
     */
    private fun audioInfo(
        i18N: I18N,
        currentAudioTrack: JasperPlayerTrack.Audio
    ): String {
        // Example: language "en" with a null role gives "en | <described-video label> | <surround
        // label>".
        val audioTrackInfo = listOfNotNull(
            trackLanguage(currentAudioTrack),
            currentAudioTrack.role,
            i18N.t(
                JasperKWordTranslation.PERFORMANCE_OVERLAY_AUDIO_DESCRIBED_VIDEO_LABEL,
                "isDV" to currentAudioTrack.isDescribedVideo.toString()
            ),
            i18N.t(
                JasperKWordTranslation.PERFORMANCE_OVERLAY_AUDIO_SURROUND_SOUND_LABEL,
                "isSurround" to currentAudioTrack.isSurroundSound.toString()
            )
        ).joinToString(" | ")

        return i18N.t(
            JasperKWordTranslation.PERFORMANCE_OVERLAY_AUDIO_INFO_LABEL,
            "audioTrackInfo" to audioTrackInfo
        )
    }

    /**
     * Segments in order: color resolution (SDR when absent), language, size plus frame rate with
     * the resolution change count, bitrate, restriction notice and codec; absent optional segments
     * are skipped before joining with " | ".
     */
    private fun videoInfo(
        i18N: I18N,
        currentVideoTrack: JasperPlayerTrack.Video,
        playbackPerformanceRestrictions: JasperPlaybackPerformanceRestrictions,
        resolutionChanges: Int
    ): String {
        // The size segment is emitted only when width and height are both present, with `toInt`
        // truncating each value. Example: 1920.0 by 1080.0 at 29.97 fps with 2 changes gives
        // "<size label> <29 fps label> [2]". With no size or frame rate the segment is just "
        // [2]", since the empty inner join is "".
        val videoTrackInfo = listOfNotNull(
            (currentVideoTrack.colorResolution ?: JasperColorResolution.SDR).value,
            trackLanguage(currentVideoTrack),
            listOfNotNull(
                currentVideoTrack.width?.let { width ->
                    currentVideoTrack.height?.let { height ->
                        i18N.t(
                            JasperKWordTranslation.PERFORMANCE_OVERLAY_VIDEO_QUALITY_RESOLUTION_LABEL,
                            "width" to width.toInt().toString(),
                            "height" to height.toInt().toString()
                        )
                    }
                },
                currentVideoTrack.frameRate?.let {
                    // `toInt` truncates, so a frame rate below 1 (for example 0.5) becomes 0 and
                    // the frame-rate label is left out.
                    if (it.toInt() > 0) {
                        i18N.t(
                            JasperKWordTranslation.PERFORMANCE_OVERLAY_VIDEO_FRAME_RATE_LABEL,
                            "frameRate" to it.toInt().toString()
                        )
                    } else {
                        null
                    }
                }
            ).joinToString(" ") + " [$resolutionChanges]",
            currentVideoTrack.bitrate?.let {
                // Integer division by 1000 drops the remainder: a bitrate of 4,500,999 is shown as
                // 4500.
                i18N.t(
                    JasperKWordTranslation.PERFORMANCE_OVERLAY_TRACK_BITRATE_LABEL,
                    "bitrate" to (it.toLong() / 1000).toString()
                )
            },
            if (playbackPerformanceRestrictions.restrictedByMaximumBitrate) {
                // The cap is shown only while the restriction flag is set, using the maximum
                // bitrate value from the restrictions object.
                i18N.t(
                    JasperKWordTranslation.PERFORMANCE_OVERLAY_VIDEO_QUALITY_RESTRICTED_LABEL,
                    "bitrate" to playbackPerformanceRestrictions.maximumBitrateInKbps.toString()
                )
            } else {
                null
            },
            currentVideoTrack.videoCodec?.let {
                i18N.t(
                    JasperKWordTranslation.PERFORMANCE_OVERLAY_VIDEO_CODEC_LABEL,
                    "videoCodec" to it
                )
            }
        ).joinToString(" | ")

        return i18N.t(
            JasperKWordTranslation.PERFORMANCE_OVERLAY_VIDEO_INFO_LABEL,
            "videoTrackInfo" to videoTrackInfo
        )
    }

    /**
     * Segments are language, subtitle type, WebVTT flag and MIME type. The subtitle type label is
     * always present, while the remaining segments are omitted when null.
     */
    private fun textInfo(
        i18N: I18N,
        currentTextTrack: JasperPlayerTrack.Text
    ): String {
        val textTrackInfo = listOfNotNull(
            trackLanguage(currentTextTrack),
            currentTextTrack.subtitleType.let {
                // Used as an expression, this `when` must cover every subtitle type, so adding a
                // type to the enum stops compilation here until it gets a label.
                when (it) {
                    JasperPlayerSubtitleType.NONE -> i18N.t(
                        JasperKWordTranslation.PERFORMANCE_OVERLAY_SUBTITLE_TYPE_NONE_LABEL
                    )
                    JasperPlayerSubtitleType.REGULAR_TEXT_TRACK -> i18N.t(
                        JasperKWordTranslation.PERFORMANCE_OVERLAY_SUBTITLE_TYPE_REGULAR_LABEL
                    )
                    JasperPlayerSubtitleType.FORCED_NARRATIVES -> i18N.t(
                        JasperKWordTranslation.PERFORMANCE_OVERLAY_SUBTITLE_TYPE_FORCED_LABEL
                    )
                }
            },
            currentTextTrack.isWebVTT?.let {
                // Only a null flag removes this segment; false still produces a label carrying
                // "false".
                i18N.t(
                    JasperKWordTranslation.PERFORMANCE_OVERLAY_SUBTITLE_WEBVTT_LABEL,
                    "isWebVTT" to it.toString()
                )
            },
            currentTextTrack.mimeType?.let {
                i18N.t(
                    JasperKWordTranslation.PERFORMANCE_OVERLAY_MIME_TYPE_LABEL,
                    "mimeType" to it
                )
            }
        ).joinToString(" | ")

        return i18N.t(
            JasperKWordTranslation.PERFORMANCE_OVERLAY_TEXT_INFO_LABEL,
            "textTrackInfo" to textTrackInfo
        )
    }

    /**
     * Returns a single-value publisher because the inputs are fixed for the instance's lifetime.
     */
    private fun getCapabilities(
        supportsUHD: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        i18N: I18N
    ): Publisher<String> {
        // Example: UHD supported, HDR10 unsupported, Dolby Vision supported gives "UHD | Dolby".
        // When none apply, the empty join becomes null through `takeIf`, which selects the "none"
        // label below.
        val capabilities = listOfNotNull(
            "UHD".takeIf { supportsUHD },
            "HDR".takeIf { supportedHDRFormat.isHDR10Supported },
            "Dolby".takeIf { supportedHDRFormat.isDolbyVisionSupported }
        ).joinToString(" | ").takeIf { it.isNotEmpty() }

        return i18N.t(
            JasperKWordTranslation.PERFORMANCE_OVERLAY_USER_CAPABILITIES_LABEL,
            "capabilities" to (
                capabilities
                    ?: i18N.get(JasperKWordTranslation.PERFORMANCE_OVERLAY_USER_CAPABILITIES_NONE_LABEL)
                )
        ).just()
    }
}
