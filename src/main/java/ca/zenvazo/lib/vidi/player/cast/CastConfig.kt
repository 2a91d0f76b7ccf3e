/*
 * Builds the configuration handed to a Chromecast receiver from the video metadata, the player
 * preferences and the device type. getCastConfig gathers each part through private helpers and
 * leaves optional parts null when their inputs are absent. asJson then turns the result into a
 * JSONObject by way of Gson. Nothing is cached, so each call reads the metadata extras,
 * preferences and analytics extras afresh.
 */
package ca.zenvazo.lib.vidi.player.cast

import android.content.Context
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider
import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences
import ca.zenvazo.lib.vidi.player.VideoQuality
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.utils.AuthValidator
import ca.zenvazo.lib.vidi.player.utils.toBrandConfigLanguage
import ca.zenvazo.lib.vidi.util.ApplicationUtil
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.Serializable
import org.json.JSONObject

@Instrumented
data class CastConfig(
    val config: String,
    val senderType: String,
    val vidiVersion: String,
    val language: CastLanguage,
    val features: CastFeatures,
    val ais: CastAis?,
    val userManagement: CastUserManagement?,
    val destinationCode: String?,
    val adobeMID:String?
) : Serializable {

    /**
     * Gson builds a JSON string from the object's fields, which is then parsed again into an
     * org.json object.
     */
    fun asJson(): JSONObject = JSONObject(Gson().toJson(this))

    companion object {

        private const val ANDROID_MOBILE = "android_mobile"
        private const val ANDROID_TABLET = "android_tablet"

        // The stored quality preference is mapped to a VideoQuality value, whose Chromecast name
        // depends on whether the playback endpoint is enabled.
        private fun castFeatures(
            videoPlayerPreferences: VideoPlayerPreferences,
            enablePlaybackEndpoint: Boolean
        ): CastFeatures =
            CastFeatures(
                videoPlayerPreferences.isUpNextEnabled,
                videoPlayerPreferences.isSurroundEnabled,
                VideoQuality.getEnumValueFromBondQuality(videoPlayerPreferences.videoQuality)
                    .chromecastName(enablePlaybackEndpoint),
                CastConfigSkipBreaks(videoPlayerPreferences.enabledSkipBreaks)
            )

        // Returns credentials only when both the ai and az auth params are present, and either one
        // alone yields null.
        private fun getCastAisParams(videoMetadata: VideoMetadata): CastAis? {
            val ai = AuthValidator.getAuthParam(videoMetadata, "ai")
            val az = AuthValidator.getAuthParam(videoMetadata, "az")
            return if (ai != null && az != null) CastAis(ai, az) else null
        }

        // User management exists only when a jwt extra is present, and the refresh token and did
        // may still be null.
        private fun getCastUserManagement(videoMetadata: VideoMetadata): CastUserManagement? =
            videoMetadata.extras?.getString("jwt")?.let { jwt ->
                CastUserManagement(
                    jwt,
                    videoMetadata.extras?.getString("refresh_token"),
                    AuthValidator.getAuthParam(videoMetadata, "did")
                )
            }

        @JvmStatic
        fun getCastConfig(
            context: Context,
            configPath: String,
            videoMetadata: VideoMetadata,
            videoPlayerPreferences: VideoPlayerPreferences,
            enablePlaybackEndpoint: Boolean
        ): CastConfig {

            val senderType = getCastSenderType(context)
            val castLanguage = getCastLanguage(videoMetadata)
            val features = castFeatures(videoPlayerPreferences, enablePlaybackEndpoint)
            val ais = getCastAisParams(videoMetadata)
            val userManagement = getCastUserManagement(videoMetadata)
            val destinationCode = videoMetadata.extras?.getString("destination")
            // Taken from the analytics manager's extras, not from the video metadata.
            val adobeMID = AnalyticsManagerProvider.getInstance().extras?.getString("adobe_mid")

            // Arguments are positional and must match the constructor order, and vidiVersion is
            // not taken from any input here.
            return CastConfig(
                configPath,
                senderType,
                "",
                castLanguage,
                features,
                ais,
                userManagement,
                destinationCode,
                adobeMID
            )
        }

        private fun getCastLanguage(videoMetadata: VideoMetadata): CastLanguage {
            val contentLanguage = videoMetadata.contentLanguage.toBrandConfigLanguage()
            val playbackLanguage = videoMetadata.playbackLanguage.toBrandConfigLanguage()
            return CastLanguage(contentLanguage, playbackLanguage)
        }

        // Tablet detection chooses between the two sender type strings.
        private fun getCastSenderType(context: Context): String =
            if (ApplicationUtil.isTablet(context)) {
                ANDROID_TABLET
            } else {
                ANDROID_MOBILE
            }
    }
}
