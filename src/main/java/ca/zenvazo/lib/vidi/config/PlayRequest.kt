/*
 * Carries the settings for starting playback, built through a mutable Builder whose values the
 * PlayRequest constructor copies into its fields once. A caller chains setters and calls build().
 * buildUpon() does the reverse: it seeds a fresh Builder from an existing request so a variant can
 * be made without re-entering every value. Most fields are read-only after construction, but the
 * view container, ad parameters and offline data are var and can be reassigned on the request
 * itself. The audio capture policy gets its default, and is copied back in buildUpon(), only on
 * API 29 and above.
 */
package ca.zenvazo.lib.vidi.config

import android.app.Activity
import android.media.AudioAttributes
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup

import ca.zenvazo.lib.vidi.player.VideoQuality
import ca.zenvazo.lib.vidi.player.offline.OfflinePlaybackData
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.video.ImaParams

class PlayRequest(builder: Builder) {

    @JvmField
    val activity: Activity? = builder.activity

    @JvmField
    val contentId: Int = builder.contentId

    @JvmField
    val lastPlaybackPosition: Int = builder.lastPlaybackPosition

    @JvmField
    var videoPlayerContainer: ViewGroup? = builder.videoPlayerContainer

    @JvmField
    val contentLanguage: Language? = builder.contentLanguage

    @JvmField
    val playbackLanguage: Language? = builder.playbackLanguage

    @Deprecated("Deprecated in favor of PlayerView")
    @JvmField
    val channelID: Int = -1 // Always -1; the builder ignores any value passed to setChannelID

    /**
     * Defaults to AudioAttributes.ALLOW_CAPTURE_BY_NONE on API 29+ and to 0 on older versions,
     * unless the caller set it explicitly.
     */
    @JvmField
    val audioCapturePolicy: Int = builder.audioCapturePolicy

    @JvmField
    var imaParams: ImaParams? = builder.imaParams

    @JvmField
    var offlinePlaybackData: OfflinePlaybackData? = builder.offlinePlaybackData

    /**
     * Falls back to an empty Bundle when no extras were given, so readers never need a null check.
     */
    @JvmField
    val analyticsExtras = builder.analyticsExtras ?: Bundle()

    @JvmField
    val chromecastDisabled: Boolean = builder.chromecastDisabled

    /**
     * Stays VideoQuality.Quality.NONE unless setMaxQuality was called.
     */
    @JvmField
    val maxQuality: VideoQuality.Quality = builder.maxQuality

    /**
     * Returns a new Builder, so changing it leaves this request untouched. The channel id passed
     * along is dropped by setChannelID, and the extras are copied again by setAnalyticsExtras, so
     * the new builder does not share this request's Bundle.
     */
    fun buildUpon(): Builder {
        return Builder()
                .setActivity(this.activity)
                .setContentId(this.contentId)
                .setLastPlaybackPosition(this.lastPlaybackPosition)
                .setVideoPlayerContainer(this.videoPlayerContainer)
                .setContentLanguage(this.contentLanguage)
                .setPlaybackLanguage(this.playbackLanguage)
                .setChannelID(this.channelID)
                .setOfflinePlaybackData(this.offlinePlaybackData)
                .setImaParams(this.imaParams)
                .setAnalyticsExtras(this.analyticsExtras)
                .setChromecastDisabled(this.chromecastDisabled)
                .setMaxQuality(this.maxQuality)
                .apply {
                    // Setter did not exist until API 29
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // The label is required because inside apply `this` is the Builder, and a
                        // plain audioCapturePolicy would read the builder's own default instead of
                        // this request's value.
                        setAllowedAudioCapturePolicy(this@PlayRequest.audioCapturePolicy)
                    }
                }
    }

    class Builder {
        /**
         * Internal so the PlayRequest constructor can read them directly, while callers outside
         * the module can only change them through the setters.
         */
        internal var activity: Activity? = null
        /**
         * Zero and null are the values a request gets for anything the caller never sets.
         */
        internal var contentId = 0
        internal var lastPlaybackPosition = 0
        internal var videoPlayerContainer: ViewGroup? = null
        internal var contentLanguage: Language? = null
        internal var playbackLanguage: Language? = null
        internal var audioCapturePolicy: Int = 0
        internal var imaParams: ImaParams? = null
        internal var offlinePlaybackData: OfflinePlaybackData? = null
        internal var analyticsExtras: Bundle? = null
        internal var chromecastDisabled: Boolean = false
        internal var maxQuality: VideoQuality.Quality = VideoQuality.Quality.NONE

        init {
            // Set default values
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                audioCapturePolicy = AudioAttributes.ALLOW_CAPTURE_BY_NONE
            }
        }

        fun build(): PlayRequest {
            return PlayRequest(this)
        }

        fun setActivity(activity: Activity?): Builder {
            this.activity = activity
            return this
        }

        fun setAllowedAudioCapturePolicy(audioCapturePolicy: Int): Builder {
            this.audioCapturePolicy = audioCapturePolicy
            return this
        }

        fun setAnalyticsExtras(analyticsExtras: Bundle): Builder {
            // Copies the Bundle's mappings, so later edits to the caller's Bundle do not reach the
            // built request.
            this.analyticsExtras = Bundle(analyticsExtras)
            return this
        }

        @Suppress("unused")
        @Deprecated(
            "This is not needed by PlayRequest. It is here for clients builds.",
            ReplaceWith(""),
            DeprecationLevel.WARNING
        )
        fun setChannelID(channelID: Int): Builder {
            return this
        }

        fun setChromecastDisabled(disabled: Boolean): Builder {
            this.chromecastDisabled = disabled
            return this
        }

        fun setContentId(contentId: Int): Builder {
            this.contentId = contentId
            return this
        }

        fun setContentLanguage(contentLanguage: Language?): Builder {
            this.contentLanguage = contentLanguage
            return this
        }

        fun setImaParams(value: ImaParams?): Builder {
            this.imaParams = value
            return this
        }

        /**
         * Writes the same field as setContentLanguage but takes a non-null value. The playback
         * language is left as it was.
         */
        fun setLanguage(language: Language): Builder {
            this.contentLanguage = language
            return this
        }

        fun setLastPlaybackPosition(lastPosition: Int): Builder {
            this.lastPlaybackPosition = lastPosition
            return this
        }

        fun setMaxQuality(value: VideoQuality.Quality): Builder {
            this.maxQuality = value
            return this
        }

        fun setOfflinePlaybackData(metadata: OfflinePlaybackData?): Builder {
            this.offlinePlaybackData = metadata
            return this
        }

        fun setPlaybackLanguage(language: Language?): Builder {
            this.playbackLanguage = language
            return this
        }

        fun setVideoPlayerContainer(container: ViewGroup?): Builder {
            this.videoPlayerContainer = container
            return this
        }
    }
}
