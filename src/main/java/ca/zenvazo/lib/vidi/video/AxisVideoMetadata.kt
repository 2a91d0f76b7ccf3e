package ca.zenvazo.lib.vidi.video

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import ca.zenvazo.lib.brand.bean.SkipBreaksConfig
import ca.zenvazo.lib.vidi.capi.contents.CapiContent
import ca.zenvazo.lib.vidi.capi.packages.CapiContentPackage
import ca.zenvazo.lib.vidi.player.ads.PauseAd
import ca.zenvazo.lib.vidi.player.metadata.ContentRating
import ca.zenvazo.lib.vidi.player.metadata.PromptInfo
import ca.zenvazo.lib.vidi.player.metadata.Rating
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.utils.Language

/**
 * The metadata of a content played from the content API (CAPI): the content and the package
 * played, where its manifest is, its ads, captions and up next prompt, and the extras the
 * player's plugins and analytics read. Times are in seconds.
 */
class AxisVideoMetadata(
    val capiContent: CapiContent,
    val capiContentPackage: CapiContentPackage,
    private val authParams: Map<String, String>,
    var capiConstraints: CapiContentPackage.Constraints?,
    val destination: String,
    private val brandName: String,
    val videoLanguage: String,
    private val contentLanguage: Language,
    private val playbackLanguage: Language,
    private val lastPosition: Int,
    val channel: String?,
    private val showCellularStreamingMessage: Boolean,
    val upNextPromptInfo: PromptInfo,
    private val isEpisodeListEnabled: Boolean,
    val isEndScreenEnabled: Boolean,
    private val isVideoDescriptionEnabled: Boolean,
    private val analyticsExtras: Bundle,
    val manifestUri: Uri,
    val manifestHost: String,
    private val imaUri: Uri?,
    val pauseAd: PauseAd?,
    private val audioCapturePolicy: Int?,
    private val vttUri: Uri?,
    val skipBreaks: SkipBreaksConfig?,
    private val licenseUrl: String?,
    val vodStationCode: String?,
    private val adLoadVideoTimeoutInSeconds: Int
) : VideoMetadata {

    private val extrasBundle: Bundle by lazy {
        Bundle(analyticsExtras).apply {
            putString("destination", destination)
            putString("brand_name", brandName)
            putString("channel", channel)
            putString("channel_affiliate_code", channel)
            putString("capi_media_type", capiContent.media?.type)
            putString("media_type", capiContent.media?.type)
            putInt("media_id", capiContent.media?.id ?: 0)
            putString("show_name", showName)
            putInt("season_no", season)
            putInt("season_id", capiContent.season?.id ?: 0)
            putInt("episode_no", episode)
            putString("genre", genre)
            putString("broadcast_date", broadcastDate)
            putString("video_id", id)
            putBoolean("is_live", isLive)
            putString("manifest_host", manifestHost)
            putInt("package_Id", capiContentPackage.id)
            putString("jwt", authParams["jwt"])
            putString("refresh_token", authParams["refresh_token"])
            putBoolean("show_cellular_stream_msg", showCellularStreamingMessage)
            putBoolean("player_loe_button_enabled", isEpisodeListEnabled)
            putBoolean("video_description_enabled", isVideoDescriptionEnabled)
            putSerializable("upnext_promptInfo", upNextPromptInfo)
            audioCapturePolicy?.let { putInt("audio_capture_policy", it) }
        }
    }

    override fun getUri(): Uri = manifestUri

    override fun getLicenseUri(): Uri? = licenseUrl?.let { Uri.parse(it) }

    override fun getAdUri(): Uri? = imaUri

    override fun getMediaType(): String? = capiContent.media?.type

    override fun getId(): String = capiContent.id.toString()

    override fun getTitle(): String? = capiContent.name

    override fun getDescription(): String? = capiContent.description

    override fun getGenre(): String? = capiContent.genres?.mapNotNull { it.name }?.joinToString(",")

    override fun getBroadcastDate(): String? = capiContent.broadcastDate

    override fun getJwtToken(): String? = authParams["jwt"]

    override fun getImageUri(): Uri? = capiContent.images?.firstOrNull()?.url?.let { Uri.parse(it) }

    override fun getVttUri(): Uri? = vttUri

    override fun isVttEnabled(): Boolean = vttUri != null

    override fun getVttLang(): String = if (playbackLanguage == Language.FR) "fr" else "en"

    override fun getShowName(): String? = capiContent.media?.name

    override fun getSeason(): Int = capiContent.season?.number ?: 0

    override fun getEpisode(): Int = capiContent.episode

    override fun getEpisodeName(): String? = capiContent.name

    override fun getContentLanguage(): Language = contentLanguage

    override fun getPlaybackLanguage(): Language = playbackLanguage

    override fun getDuration(): Long = capiContentPackage.duration.toLong()

    /** Where the end credits start: the up next prompt's time. */
    override fun getCreditsTime(): Long = upNextPromptInfo.promptTime.toLong()

    /** Allowed unless the constraints black the package out. */
    override fun isBlackoutAllowed(): Boolean = capiConstraints?.blackout?.isAllowed ?: true

    override fun isLocked(): Boolean = capiContent.authentication?.is_required == true

    override fun isLive(): Boolean = capiContent.type == "stream"

    override fun getLastPosition(): Long = lastPosition.toLong()

    override fun getAdLoadVideoTimeoutInSeconds(): Int = adLoadVideoTimeoutInSeconds

    override fun getBrandName(): String = brandName

    /** The AGVOT and QFR ratings, each with the content's warning codes. */
    override fun getRatings(): Map<Rating.Type, Rating> {
        val warnings = capiContent.ratingsWarning.orEmpty().mapNotNull { it?.Code }
        return buildMap {
            capiContent.agvotRating?.let { put(Rating.Type.AGVOT, ContentRating(it, warnings)) }
            capiContent.qfrRating?.let { put(Rating.Type.QFR, ContentRating(it, warnings)) }
        }
    }

    override fun getExtras(): Bundle = extrasBundle

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(capiContent)
        out.writeSerializable(capiContentPackage)
        out.writeSerializable(HashMap(authParams))
        out.writeSerializable(capiConstraints)
        out.writeString(destination)
        out.writeString(brandName)
        out.writeString(videoLanguage)
        out.writeString(contentLanguage.name)
        out.writeString(playbackLanguage.name)
        out.writeInt(lastPosition)
        out.writeString(channel)
        out.writeInt(if (showCellularStreamingMessage) 1 else 0)
        out.writeSerializable(upNextPromptInfo)
        out.writeInt(if (isEpisodeListEnabled) 1 else 0)
        out.writeInt(if (isEndScreenEnabled) 1 else 0)
        out.writeInt(if (isVideoDescriptionEnabled) 1 else 0)
        out.writeBundle(analyticsExtras)
        out.writeParcelable(manifestUri, flags)
        out.writeString(manifestHost)
        out.writeParcelable(imaUri, flags)
        out.writeSerializable(pauseAd)
        out.writeValue(audioCapturePolicy)
        out.writeParcelable(vttUri, flags)
        out.writeSerializable(skipBreaks)
        out.writeString(licenseUrl)
        out.writeString(vodStationCode)
        out.writeInt(adLoadVideoTimeoutInSeconds)
    }

    companion object CREATOR : Parcelable.Creator<AxisVideoMetadata> {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun createFromParcel(parcel: Parcel): AxisVideoMetadata = with(parcel) {
            val loader = AxisVideoMetadata::class.java.classLoader
            AxisVideoMetadata(
                readSerializable() as CapiContent,
                readSerializable() as CapiContentPackage,
                readSerializable() as HashMap<String, String>,
                readSerializable() as CapiContentPackage.Constraints?,
                readString()!!,
                readString()!!,
                readString()!!,
                Language.valueOf(readString()!!),
                Language.valueOf(readString()!!),
                readInt(),
                readString(),
                readInt() == 1,
                readSerializable() as PromptInfo,
                readInt() == 1,
                readInt() == 1,
                readInt() == 1,
                readBundle(loader) ?: Bundle(),
                readParcelable<Uri>(loader)!!,
                readString()!!,
                readParcelable(loader),
                readSerializable() as PauseAd?,
                readValue(loader) as Int?,
                readParcelable(loader),
                readSerializable() as SkipBreaksConfig?,
                readString(),
                readString(),
                readInt()
            )
        }

        override fun newArray(size: Int): Array<AxisVideoMetadata?> = arrayOfNulls(size)
    }
}
