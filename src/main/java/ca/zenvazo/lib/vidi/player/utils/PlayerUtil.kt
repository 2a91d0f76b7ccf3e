package ca.zenvazo.lib.vidi.player.utils

import android.content.Context
import ca.zenvazo.lib.shared.security.RootDetection
import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences
import ca.zenvazo.lib.vidi.player.R
import ca.zenvazo.lib.vidi.player.VideoQuality
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.util.ApplicationUtil
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Player-wide settings of the current play request and the checks the player makes before it
 * offers a feature.
 */
object PlayerUtil {

    /**
     * The play request's cap on the quality; NONE leaves the choice to the stored preference.
     */
    @JvmStatic
    var maxQuality: VideoQuality.Quality = VideoQuality.Quality.NONE

    /**
     * Set by the play request; when true, nothing offers casting.
     */
    @JvmStatic
    var isChromecastDisabled: Boolean = false

    @JvmStatic
    fun isPlayServicesConnected(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    /**
     * Casting needs Play Services and is off when either the play request or the user's player
     * preferences disable it.
     */
    @JvmStatic
    fun isChromecastEnabled(context: Context): Boolean =
        !isChromecastDisabled &&
            !VideoPlayerPreferences(context).isChromecastDisabled &&
            isPlayServicesConnected(context)

    /**
     * The manifest's root-detection flag; missing meta-data or a missing key leave detection on.
     */
    @JvmStatic
    fun isRootDetectionEnabled(context: Context): Boolean =
        ApplicationUtil.getMetadata(context)?.getBoolean(RootDetection.ROOT_DETECTION_ENABLED, true) ?: true

    /**
     * A series episode reads "<show> S<season> E<episode>"; any other video (no show name, or no
     * season or episode number) keeps its own title.
     */
    @JvmStatic
    fun formatVideoTitle(context: Context, videoMetadata: VideoMetadata): String? {
        val showName = videoMetadata.showName
        return if (!showName.isNullOrEmpty() && videoMetadata.season > 0 && videoMetadata.episode > 0) {
            context.getString(R.string.bml_player_video_title_episode, showName, videoMetadata.season, videoMetadata.episode)
        } else {
            videoMetadata.title
        }
    }

    @JvmStatic
    fun getDateAsString(date: Date, pattern: String): String =
        dateFormat(pattern).format(date)

    /**
     * Whether now lies between the two times (start included, end excluded). A missing or
     * unreadable time gives false.
     */
    @JvmStatic
    fun isTimeWithin(startTime: String?, endTime: String?, pattern: String): Boolean {
        val start = parse(startTime, pattern) ?: return false
        val end = parse(endTime, pattern) ?: return false
        val now = Date()
        return !now.before(start) && now.before(end)
    }

    /**
     * Seconds from now until the given time (negative once it has passed); a missing or
     * unreadable time gives 0.
     */
    @JvmStatic
    fun timeTillNextShow(time: String?, pattern: String): Double {
        val next = parse(time, pattern) ?: return 0.0
        return (next.time - System.currentTimeMillis()) / 1000.0
    }

    private fun parse(time: String?, pattern: String): Date? = try {
        time?.let { dateFormat(pattern).parse(it) }
    } catch (e: ParseException) {
        null
    }

    private fun dateFormat(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
}
