/*
 * Models a playback request as either offline content with local data and optional metadata and
 * watch preferences, or a streaming request with location, sharing, thumbnail and mute options.
 * Both kinds share content id, language, optional start position and optional overrides. Callers
 * branch on isOffline or asStreamingRequest.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.config.JasperPlaybackRequestOverrides
import ca.zenvazo.jasper.player.request.JasperOfflineData

import kotlinx.serialization.Serializable

import kotlin.time.DurationUnit
import kotlin.time.toDuration

sealed class JasperPlaybackRequest {
    abstract val contentId: String
    abstract val overrides: JasperPlaybackRequestOverrides?
    abstract val playbackLanguage: String
    /**
     * Null means no start position; both subclasses default to null, and in Streaming 90 becomes
     * 90000 milliseconds.
     */
    abstract val startPositionInSeconds: Long?
    val isOffline: Boolean
        get() = this is Offline

    /**
     * Safe cast, so an Offline request yields null instead of throwing.
     */
    fun asStreamingRequest(): Streaming? {
        return (this as? Streaming)
    }

    data class Offline(
        override val contentId: String,
        override val playbackLanguage: String = "en",
        override val startPositionInSeconds: Long? = null,
        val data: JasperOfflineData,
        val metadata: JasperOfflineContentMetadata? = null,
        override val overrides: JasperPlaybackRequestOverrides? = null,
        val watchPreferences: JasperOfflineWatchPreferences? = null,
    ) : JasperPlaybackRequest()

    /**
     * Only the streaming variant is serializable; Offline has no annotation.
     */
    @Serializable
    data class Streaming(
        override val contentId: String,
        override val playbackLanguage: String = "en",
        val location: JasperLocation? = null,
        override val startPositionInSeconds: Long? = null,
        val shareUrl: String? = null,
        val startMuted: Boolean = false,
        val thumbnailUrl: String? = null,
        override val overrides: JasperPlaybackRequestOverrides? = null,
    ) : JasperPlaybackRequest() {
        // Derived from the start position in seconds; not part of equality or copy
        val startPositionInMilliseconds: Long? = startPositionInSeconds?.toDuration(DurationUnit.SECONDS)?.inWholeMilliseconds

        // Same request with muted start; overrides are not carried over
        fun forceStartMuted(): Streaming {
            // Arguments are positional, so their order must match the constructor; true fills
            // startMuted.
            return Streaming(
                contentId,
                playbackLanguage,
                location,
                startPositionInSeconds,
                shareUrl,
                true,
                thumbnailUrl
            )
        }
    }

    companion object {
        /**
         * Empty id and language; the other fields keep their defaults.
         */
        val none = Streaming(contentId = "", playbackLanguage = "")
    }
}
