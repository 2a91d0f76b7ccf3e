package ca.zenvazo.jasper.player.models.tracks

/**
 * A track or stream inside a media asset. Its attributes holds video, audio and text tracks attributes.
 *
 * @property language Language code (i.e. "en").
 * @property trackId The stream ID or the stream index.
 */
sealed class JasperPlayerTrack(
  open val language: String,
  open val trackId: String? = null,
) : Track {
  /**
   * Sentinel language values for placeholder tracks. LANGUAGE_UNDEFINED is the ISO 639-2 code
   * "und" for an undetermined language.
   */
  companion object {
    const val LANGUAGE_NONE = "none"
    const val LANGUAGE_UNSET = "unset"
    const val LANGUAGE_UNDEFINED = "und"
  }

  /**
   * Data class for video tracks.
   *
   * @property language Language code (i.e. "en").
   * @property trackId The stream ID or the stream index.
   * @property bitrate The video's bitrate.
   * @property width Video's width.
   * @property height Video's height.
   * @property frameRate The framerate in frames per second (fps).
   * @property videoCodec The video codec.
   * @property colorResolution The color resolution.
   */
  data class Video(
    override val language: String,
    override val trackId: String? = null,
    val bitrate: Long? = null,
    val width: Int? = null,
    val height: Int? = null,
    val frameRate: Int? = null,
    val videoCodec: String? = null,
    val colorResolution: JasperColorResolution? = JasperColorResolution.fromCodec(videoCodec),
  ) : JasperPlayerTrack(language, trackId) {

    /**
     * Placeholder video track with every attribute but language left at its default.
     * colorResolution is derived from videoCodec only at construction, so copy(videoCodec = ...)
     * keeps the old colorResolution unless it is passed too.
     */
    companion object {
      val none: Video = Video(language = LANGUAGE_UNDEFINED)
    }
  }

  /**
   * Data class for audio tracks.
   *
   * @property language Language code (i.e. "en").
   * @property trackId The stream ID or the stream index.
   * @property role The audio track role.
   * @property label The audio track label.
   * @property isDescribedVideo Wheter or not the audio track is of the described video type.
   * @property isSurroundSound Wheter or not the audio track is a surround sound using multiple channels.
   */
  data class Audio(
    override val language: String,
    val role: String? = null,
    val label: String? = null,
    override val isDescribedVideo: Boolean,
    override val isSurroundSound: Boolean,
    override val trackId: String? = null,
  ) : JasperPlayerTrack(language, trackId), BaseAudioTrack {
    /**
     * Placeholder audio track with an undefined language and both flags false. A real track
     * holding the same values compares equal to it.
     */
    companion object {
      val none = Audio(
        language = LANGUAGE_UNDEFINED,
        role = null,
        label = null,
        isDescribedVideo = false,
        isSurroundSound = false,
        trackId = null,
      )
    }
  }

  /**
   * Data class for extra audio tracks.
   *
   * @property language Language code (i.e. "en").
   * @property isDescribedVideo Whether or not the audio track is of the described video type.
   * @property isSurroundSound Whether or not the audio track is a surround sound using multiple channels.
   */
  data class ExtraAudio(
    override val language: String,
    override val isDescribedVideo: Boolean,
    override val isSurroundSound: Boolean,
  ) : JasperPlayerTrack(language), BaseAudioTrack{
    /**
     * ExtraAudio passes no trackId to the parent, so its trackId is always null. Two instances
     * with equal language and flags are equal.
     */
    companion object {
      val none: ExtraAudio = ExtraAudio(
        language = LANGUAGE_UNDEFINED,
        isDescribedVideo = false,
        isSurroundSound = false
      )
    }
  }

  /**
   * Data class for text tracks.
   *
   * @property language Language code (i.e. "en").
   * @property trackId The stream ID or the stream index.
   * @property type Video stream type, like MPEG2TS, FMP4.
   * @property mimeType MIME type of the text track.
   * @property isWebVTT If the text track conforms to WebVTT specifications or not.
   * @property subtitleType Type of subtitle.
   */
  data class Text(
    override val language: String,
    override val trackId: String? = null,
    val type: String? = null,
    val mimeType: String? = null,
    val isWebVTT: Boolean? = null,
    val subtitleType: JasperPlayerSubtitleType,
  ) : JasperPlayerTrack(language, trackId) {
    companion object {
      /**
       * Forced narratives are marked by one role string in general and by another in M3U8
       * manifests.
       */
      const val FORCED_NARRATIVES_ROLE = "forced-subtitle"
      const val FORCED_NARRATIVES_ROLE_M3U8_MANIFEST = "forced"
      const val REGULAR_TEXT_TRACK_ROLE = "subtitle"
      const val REGULAR_TEXT_TRACK_ROLE_WITH_SIDE_LOADED_WEB_VTT = ""
      /**
       * The three text sentinels share subtitleType NONE and differ only in language, so
       * data-class equality tells them apart. Compare against these objects rather than against
       * subtitleType alone.
       */
      val none: Text = Text(
        language = LANGUAGE_NONE,
        subtitleType = JasperPlayerSubtitleType.NONE
      )
      val unset: Text = Text(
        language = LANGUAGE_UNSET,
        subtitleType = JasperPlayerSubtitleType.NONE
      )

      val undefined: Text = Text(
        language = LANGUAGE_UNDEFINED,
        subtitleType = JasperPlayerSubtitleType.NONE
      )
    }
  }
}
