/*
 * Connects player callbacks to a MediaHeartbeat session. Session start builds a MediaObject from
 * the playback Bundle, with stream type, duration and standard metadata. The other calls forward
 * play, pause, complete and end. Every call does nothing until setMediaHeartbeat supplies a
 * non-null instance.
 */
package ca.zenvazo.lib.vidi.analytics.videoheartbeat

import android.os.Bundle
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider
import fb.MediaHeartbeat
import fb.MediaObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AdobeContentTracking {

    private var mediaHeartbeat: MediaHeartbeat? = null

    private fun getStandardData(extras: Bundle): HashMap<String, String?> {
        val standardMetaData = HashMap<String, String?>()
        // An id of zero or less, including a missing key, leaves the asset entry out; the episode
        // number below follows the same rule.
        val assetId = extras.getInt("media_id")
        if (assetId > 0) {
            standardMetaData["a.media.asset"] = assetId.toString()
        }
        // The day part is the current weekday and time in lowercase, such as "monday 3:45 pm" in
        // an English locale.
        val s: String = SimpleDateFormat("EEEE h:mm aa", Locale.getDefault())
            .format(Date())
            .lowercase(Locale.getDefault())
        standardMetaData["a.media.dayPart"] = s

        val episodeNumber = extras.getInt("episode_no")
        if (episodeNumber > 0) {
            standardMetaData["a.media.episode"] = episodeNumber.toString()
        }

        val airDate = extras.getString("broadcast_date", "")
        standardMetaData["a.media.airDate"] = airDate
        val genre = extras.getString("genre", "")
        standardMetaData["a.media.genre"] = genre
        val originator = extras.getString("originator", "")
        standardMetaData["a.media.originator"] = originator

        // Season is always written, as "0" when the key is absent.
        standardMetaData["a.media.season"] =
            extras.getInt("season_no", 0).toString()
        val showName = extras.getString("show_name", "")
        standardMetaData["a.media.show"] = showName

        val type = extras.getString("media_type", "")
        // Types map to codes: episode is 0, promo is 1, any lowercased type found in
        // Constants.SHOWTYPE_CLIP is 2, and anything else is 3.
        val mediaType = if (type.equals("episode", ignoreCase = true)) {
            "0"
        } else if (type.equals("promo", ignoreCase = true)) {
            "1"
        } else if (Constants.SHOWTYPE_CLIP.contains(type.lowercase(Locale.getDefault()))) {
            "2"
        } else {
            "3"
        }

        standardMetaData["a.media.type"] = mediaType

        val network = extras.getString("brand_name", "")
        standardMetaData["a.media.network"] = network

        val playbackExtras =
            AnalyticsManagerProvider.getInstance().extras

        // The provider's extras may be null, in which case the pass entry is an empty string.
        val pass = playbackExtras?.getString("authentication_bdu") ?: ""

        standardMetaData["a.media.pass.mvpd"] = pass
        return standardMetaData
    }


    fun getMediaObject(bundle: Bundle): MediaObject {
        val duration = bundle.getLong("duration", 0L)
        val mediaType = bundle.getString("media_type", "")
        val programType = bundle.getString("capi_media_type", "")
        var streamType = "linear"
        // A "stream" whose program type is "linear" stays linear, any other stream is live, and
        // every other media type is vod.
        if (mediaType.equals("stream", true)) {
            if (!programType.equals("linear", true)) {
                streamType = "live"
            }
        } else {
            streamType = "vod"
        }

        // Non-VOD streams report a fixed duration of one day, in seconds
        val mDuration = if (streamType == "vod") duration.toDouble() else 86400.0

        val contentMetaData = bundle.getString("omniture")
        val mediaObject = MediaHeartbeat.createMediaObject(
            contentMetaData, bundle.getString("video_id"), mDuration, streamType
        )

        // Standard metadata is attached under this key and rebuilt, with a fresh day part, each
        // time a media object is made.
        mediaObject.setValue("media_standard_content_metadata", getStandardData(bundle))
        return mediaObject
    }

    fun onTrackComplete() {
        mediaHeartbeat?.let { heartbeat ->
            heartbeat.trackComplete()
            heartbeat.trackSessionEnd()
        }
    }

    fun onTrackPause() {
        mediaHeartbeat?.trackPause()
    }

    fun onTrackPlay() {
        mediaHeartbeat?.trackPlay()
    }

    fun onTrackSessionEnded() {
        mediaHeartbeat?.trackSessionEnd()
    }

    fun onTrackSessionStarted(extras : Bundle, customData : Map<String, String>) {
        mediaHeartbeat?.trackSessionStart(getMediaObject(extras), customData)
    }

    fun setMediaHeartbeat(mediaHeartbeat: MediaHeartbeat?) {
        this.mediaHeartbeat = mediaHeartbeat
    }

}
