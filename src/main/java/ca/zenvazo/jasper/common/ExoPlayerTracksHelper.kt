package ca.zenvazo.jasper.common

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import ca.zenvazo.jasper.common.utils.MediaCodecErrorHandler
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerSubtitleType
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.utils.JasperQualityLevelUtils
import com.dralanor.trikot.streams.reactive.BehaviorSubject

/**
 * Publishes the player's audio, text and video tracks and quality levels as the player reports
 * them, and applies the track and quality choices to the track selector.
 */
@OptIn(UnstableApi::class)
class ExoPlayerTracksHelper(
    private val trackSelector: DefaultTrackSelector,
    private val playerTracks: BehaviorSubject<List<JasperPlayerTrack>>,
    private val selectedAudioTrack: BehaviorSubject<JasperPlayerTrack.Audio>,
    private val selectedTextTrack: BehaviorSubject<JasperPlayerTrack.Text>,
    private val selectedVideoTrack: BehaviorSubject<JasperPlayerTrack.Video?>,
    private val qualityLevels: BehaviorSubject<List<JasperQualityLevel>>,
    private val selectedQualityLevel: BehaviorSubject<JasperQualityLevel>,
    private val mediaCodecErrorHandler: MediaCodecErrorHandler,
) {
    private var currentTracks: Tracks = Tracks.EMPTY

    fun updatePlayerTracks(tracks: Tracks) {
        currentTracks = tracks
        val audioTracks = formatsOf(tracks, C.TRACK_TYPE_AUDIO).map { it.first.toAudioTrack() }
            .distinctBy { Triple(it.language, it.isDescribedVideo, it.isSurroundSound) }
        val textTracks = formatsOf(tracks, C.TRACK_TYPE_TEXT).map { it.first.toTextTrack() }.distinct()
        val videoFormats = formatsOf(tracks, C.TRACK_TYPE_VIDEO)
        playerTracks.value = audioTracks + textTracks + videoFormats.map { it.first.toVideoTrack() }
        qualityLevels.value = JasperQualityLevelUtils.groupQualityLevels(
            videoFormats.map { (format, _) ->
                JasperQualityLevel(trackId = format.id, bandwidth = format.bitrateOrNull(), resolution = format.heightOrNull())
            }
        )

        formatsOf(tracks, C.TRACK_TYPE_AUDIO).firstOrNull { it.second }?.let { selectedAudioTrack.value = it.first.toAudioTrack() }
        // Once the tracks are known, no selected text track means captions are off.
        selectedTextTrack.value = formatsOf(tracks, C.TRACK_TYPE_TEXT).firstOrNull { it.second }?.first?.toTextTrack()
            ?: JasperPlayerTrack.Text.none
        videoFormats.firstOrNull { it.second }?.let { selectedVideoTrack.value = it.first.toVideoTrack() }
        if (selectedQualityLevel.value == null) selectedQualityLevel.value = JasperQualityLevel.AUTO
    }

    /**
     * The video track whose format has the given size, the selected one first; null when none has.
     */
    fun getVideoTrackOfSize(videoSize: VideoSize, tracks: Tracks): JasperPlayerTrack.Video? =
        formatsOf(tracks, C.TRACK_TYPE_VIDEO)
            .sortedByDescending { it.second }
            .firstOrNull { (format, _) -> format.width == videoSize.width && format.height == videoSize.height }
            ?.first
            ?.toVideoTrack()

    /**
     * Caps the video bitrate at the level's bandwidth; AUTO (no bandwidth) lifts the cap. Only a
     * level of the published list (or AUTO) becomes the selected one.
     */
    fun selectMaxQualityLevel(level: JasperQualityLevel) {
        trackSelector.parameters = trackSelector.buildUponParameters()
            .setMaxVideoBitrate(level.bandwidth ?: Int.MAX_VALUE)
            .build()
        if (level == JasperQualityLevel.AUTO || level in qualityLevels.value.orEmpty()) {
            selectedQualityLevel.value = level
        }
    }

    /**
     * Selects the audio format of the track's language and kind; while the codec handler restricts
     * audio channels, a stereo one of them is preferred.
     */
    fun selectAudioTrack(audioTrack: JasperPlayerTrack.Audio) {
        val candidates = formatGroupsOf(C.TRACK_TYPE_AUDIO).filter { (_, format) ->
            format.toAudioTrack().let {
                it.language == audioTrack.language && it.isDescribedVideo == audioTrack.isDescribedVideo &&
                    (it.isSurroundSound == audioTrack.isSurroundSound || mediaCodecErrorHandler.shouldRestrictAudioChannelCount())
            }
        }
        val chosen = if (mediaCodecErrorHandler.shouldRestrictAudioChannelCount()) {
            candidates.firstOrNull { it.second.channelCount <= 2 } ?: candidates.firstOrNull()
        } else {
            candidates.firstOrNull()
        }
        chosen?.let { (override, _) -> applyOverride(C.TRACK_TYPE_AUDIO, override) }
        selectedAudioTrack.value = audioTrack
    }

    /**
     * A sentinel (none, unset, undefined) turns the text tracks off; a real track is selected by
     * its id, else by its language and kind.
     */
    fun selectTextTrack(textTrack: JasperPlayerTrack.Text) {
        if (textTrack.subtitleType == JasperPlayerSubtitleType.NONE) {
            trackSelector.parameters = trackSelector.buildUponParameters()
                .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                .build()
        } else {
            val formats = formatGroupsOf(C.TRACK_TYPE_TEXT)
            val chosen = formats.firstOrNull { textTrack.trackId != null && it.second.id == textTrack.trackId }
                ?: formats.firstOrNull { it.second.toTextTrack().let { track -> track.language == textTrack.language && track.subtitleType == textTrack.subtitleType } }
            trackSelector.parameters = trackSelector.buildUponParameters()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                .build()
            chosen?.let { (override, _) -> applyOverride(C.TRACK_TYPE_TEXT, override) }
        }
        selectedTextTrack.value = textTrack
    }

    /**
     * Forgets the content's tracks and the choices made on them, before the next content loads.
     */
    fun reset() {
        currentTracks = Tracks.EMPTY
        trackSelector.parameters = trackSelector.buildUponParameters()
            .clearOverrides()
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
            .setMaxVideoBitrate(Int.MAX_VALUE)
            .build()
        playerTracks.value = emptyList()
        qualityLevels.value = emptyList()
        selectedAudioTrack.value = JasperPlayerTrack.Audio.none
        selectedTextTrack.value = JasperPlayerTrack.Text.unset
        selectedQualityLevel.value = JasperQualityLevel.AUTO
    }

    private fun applyOverride(trackType: Int, override: TrackSelectionOverride) {
        trackSelector.parameters = trackSelector.buildUponParameters()
            .clearOverridesOfType(trackType)
            .addOverride(override)
            .build()
    }

    /** The supported formats of a type in the given tracks, each with whether it is selected. */
    private fun formatsOf(tracks: Tracks, trackType: Int): List<Pair<Format, Boolean>> =
        tracks.groups.filter { it.type == trackType }.flatMap { group ->
            (0 until group.length).filter { group.isTrackSupported(it) }
                .map { group.getTrackFormat(it) to group.isTrackSelected(it) }
        }

    /** The supported formats of a type in the current tracks, each with the override selecting it. */
    private fun formatGroupsOf(trackType: Int): List<Pair<TrackSelectionOverride, Format>> =
        currentTracks.groups.filter { it.type == trackType }.flatMap { group ->
            (0 until group.length).filter { group.isTrackSupported(it) }
                .map { TrackSelectionOverride(group.mediaTrackGroup, it) to group.getTrackFormat(it) }
        }

    private fun Format.languageOrUndefined() = language ?: JasperPlayerTrack.LANGUAGE_UNDEFINED

    private fun Format.bitrateOrNull() = bitrate.takeIf { it != Format.NO_VALUE }

    private fun Format.heightOrNull() = height.takeIf { it != Format.NO_VALUE }

    private fun Format.toAudioTrack() = JasperPlayerTrack.Audio(
        language = languageOrUndefined(),
        label = label,
        isDescribedVideo = roleFlags and C.ROLE_FLAG_DESCRIBES_VIDEO != 0,
        isSurroundSound = channelCount > 2,
        trackId = id,
    )

    private fun Format.toTextTrack() = JasperPlayerTrack.Text(
        language = languageOrUndefined(),
        trackId = id,
        type = containerMimeType,
        mimeType = sampleMimeType,
        isWebVTT = sampleMimeType == MimeTypes.TEXT_VTT || codecs == MimeTypes.TEXT_VTT,
        subtitleType = if (selectionFlags and C.SELECTION_FLAG_FORCED != 0) {
            JasperPlayerSubtitleType.FORCED_NARRATIVES
        } else {
            JasperPlayerSubtitleType.REGULAR_TEXT_TRACK
        },
    )

    private fun Format.toVideoTrack() = JasperPlayerTrack.Video(
        language = languageOrUndefined(),
        trackId = id,
        bitrate = bitrateOrNull()?.toLong(),
        width = width.takeIf { it != Format.NO_VALUE },
        height = heightOrNull(),
        frameRate = frameRate.takeIf { it != Format.NO_VALUE.toFloat() }?.toInt(),
        videoCodec = codecs,
    )
}
