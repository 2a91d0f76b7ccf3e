package ca.zenvazo.jasper.analytics.mparticle

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.analytics.JasperShelfTrackData
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestone
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * This data class holds the basic set of attributes required to populate mParticle media session
 * events.
 *
 * @param content The content data object of the media session.
 * @param streamType The stream type of the content.
 * @param mediaSessionAdObjects The ad objects displayed during the session.
 * @param mediaSessionAdTotal The total number of ads displayed during the session.
 * @param mediaAdTimeSpentRate The rate of time spent on ads during the session
 * @param mediaTotalAdTimeSpent The total time spent during a media session on ads
 * @param mediaSessionSegmentTotal The total number of segments played during a media session
 * @param mediaContentComplete Flag indicating if a content has been fully consumed
 * @param mediaContentTimeSpent The total time spent viewing content
 * @param mediaTimeSpent The total time spent during a media session
 * @param mediaSessionEndTime The time when media playback is stopped
 * @param mediaSessionStartTime The time when media playback is initiated
 * @param mediaSessionId The identifier of the media session.
 * @param mediaSessionStreamType The stream type of the current playhead instance
 * @param mediaSessionPlayType The play type of consumed content
 * @param retryPlaybackType The type of retry playback that is being attempted, if any.
 * @param platformId The platform identifier
 * @param platformSpecificPlayerName The platform specific player name.
 * @param profileId Associated Jasper Profile Id.
 * @param smartId Associated Jasper SmartId.
 * @param shelfTrackData The shelf metadata associated with the current track
 * @param playerPage The player page associated with the current session
 * @param multiplexSessionId Related UID for grouping multiplexed streams
 */
@Instrumented
@JasperInternalAPI
data class JasperMParticleMediaSession internal constructor(
    val content: JasperMParticleContent,
    val streamType: String,
    val mediaSessionAdObjects: String,
    val mediaSessionAdTotal: Int,
    val mediaAdTimeSpentRate: Float,
    val mediaTotalAdTimeSpent: Int,
    val mediaSessionSegmentTotal: Int,
    val mediaContentComplete: Boolean,
    val mediaContentTimeSpent: Int,
    val mediaTimeSpent: Double,
    val mediaSessionEndTime: Double,
    val mediaSessionStartTime: Double,
    val mediaSessionId: String,
    val mediaSessionStreamType: String,
    val mediaSessionPlayType: String,
    val retryPlaybackType: String?,
    val platformId: String,
    val platformSpecificPlayerName: String,
    val profileId: String?,
    val smartId: String?,
    val shelfTrackData: JasperShelfTrackData?,
    val playerPage: String? = null,
    val multiplexSessionId: String? = null,
) {
    /**
     * Returns the basic set of media session attributes.
     */
    val mediaSessionSummaryAttributes: Map<String, String>
        get() =
            mapOf(
                ATTRIBUTE_MEDIA_AD_TIME_SPENT_RATE to mediaAdTimeSpentRate.toString(),
                ATTRIBUTE_MEDIA_CONTENT_COMPLETE to mediaContentComplete.toString(),
                ATTRIBUTE_MEDIA_CONTENT_TIME_SPENT to mediaContentTimeSpent.toString(),
                ATTRIBUTE_MEDIA_SESSION_AD_OBJECTS to mediaSessionAdObjects,
                ATTRIBUTE_MEDIA_SESSION_AD_TOTAL to mediaSessionAdTotal.toString(),
                ATTRIBUTE_MEDIA_SESSION_END_TIME to mediaSessionEndTime.toString(),
                ATTRIBUTE_MEDIA_SESSION_SEGMENT_TOTAL to mediaSessionSegmentTotal.toString(),
                ATTRIBUTE_MEDIA_SESSION_START_TIME to mediaSessionStartTime.toString(),
                ATTRIBUTE_MEDIA_TIME_SPENT to mediaTimeSpent.toString(),
                ATTRIBUTE_MEDIA_TOTAL_AD_TIME_SPENT to mediaTotalAdTimeSpent.toString(),
            )

    /**
     * Applies all available media session level information to the playback attribute bundle.
     *
     * @param dynamicAttributes Map of dynamic data passed in to the player adapter
     */
    fun toCustomMediaSessionAttributes(
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes
    ): Map<String, String> =
        content
            .toCustomMediaSessionAttributes(
                smartId = smartId,
                platformId = platformId,
                profileId = profileId,
                platformSpecificPlayerName = platformSpecificPlayerName,
                streamType = streamType,
                mediaSessionStreamType = mediaSessionStreamType,
                mediaSessionPlayType = mediaSessionPlayType,
                retryPlaybackType = retryPlaybackType,
                multiplexSessionId = multiplexSessionId,
                shelfTrackData = shelfTrackData ?: JasperShelfTrackData(),
                playerPage = playerPage,
                dynamicAttributes = dynamicAttributes,
            )
            .plus(mapOf(ATTRIBUTE_MEDIA_SESSION_ID to mediaSessionId))

    /**
     * Returns all the attributes required to make a media pulse.
     *
     * @param playerState The current player state when the pulse is generated
     * @param pictureInPictureActive True if picture-in-picture is currently active, false otherwise
     */
    fun toMediaPulseAttributes(
        playerState: JasperPlayerState,
        pictureInPictureActive: Boolean,
    ): Map<String, String> =
        with(JasperMParticleContent) {
            mediaSessionSummaryAttributes.withPlayerStateAttribute(playerState, pictureInPictureActive)
        }

    /**
     * Returns the list of attributes required by a media milestone reached event, composed of the
     * media session summary attributes with the additional media milestone reached attribute set.
     *
     * @param milestone The mediaMilestone to set
     */
    fun toMilestoneReachedAttributes(milestone: JasperMilestone): Map<String, String> =
        mediaSessionSummaryAttributes +
            JasperMParticleContent.getMilestoneReachedAttributes(milestone)

    /**
     * This static object provides helper functions to set media session attributes for core
     * custom events
     */
    @Instrumented
    @JasperInternalAPI
    @Suppress("TooManyFunctions")
    companion object {
        // Keys of the summary map shared by pulse and milestone events. Each must stay distinct:
        // mapOf keeps only the last value for a repeated key, so a clash would silently drop an
        // attribute. For milestone events the milestone attributes are added after this map and
        // win on any shared key. The rate is a Float rendered with toString, so 0.25f becomes
        // "0.25".
        const val ATTRIBUTE_MEDIA_AD_TIME_SPENT_RATE = "media_ad_time_spent_rate"
        // The Boolean is sent as the text "true" or "false".
        const val ATTRIBUTE_MEDIA_CONTENT_COMPLETE = "media_content_complete"
        const val ATTRIBUTE_MEDIA_CONTENT_TIME_SPENT = "media_content_time_spent"
        // This is the only summary value passed through unchanged, because it is already a String.
        const val ATTRIBUTE_MEDIA_SESSION_AD_OBJECTS = "media_session_ad_objects"
        const val ATTRIBUTE_MEDIA_SESSION_AD_TOTAL = "media_session_ad_total"
        // Double values are rendered with toString, so anything of 10^7 or more appears in
        // scientific notation; 1700000000000.0 becomes "1.7E12".
        const val ATTRIBUTE_MEDIA_SESSION_END_TIME = "media_session_end_time"
        // This key is not in the summary map, so pulse and milestone attributes never carry it. It
        // is appended after the content attributes in toCustomMediaSessionAttributes, so it
        // replaces any key of the same name coming from content. On core custom events it also
        // overrides the event's own value, and it is absent when there is no session.
        const val ATTRIBUTE_MEDIA_SESSION_ID = "media_session_id"
        const val ATTRIBUTE_MEDIA_SESSION_SEGMENT_TOTAL = "media_session_segment_total"
        const val ATTRIBUTE_MEDIA_SESSION_START_TIME = "media_session_start_time"
        // This total is a Double and follows the same toString formatting as the start and end
        // times, while the content and ad times are Ints and print without a decimal part.
        const val ATTRIBUTE_MEDIA_TIME_SPENT = "media_time_spent"
        const val ATTRIBUTE_MEDIA_TOTAL_AD_TIME_SPENT = "media_total_ad_time_spent"

        /**
         * Adds all available media session attributes to core custom event attributes. Media
         * session attributes replace existing values under the same keys.
         *
         * @param mediaSession Current media session if available
         * @param dynamicAttributes Map of dynamic data passed in to the player adapter
         */
        @Suppress("ComplexMethod")
        fun Map<String, String>.withMissingMediaAttributesOnCoreCustomEvents(
            mediaSession: JasperMParticleMediaSession?,
            dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
        ): Map<String, String> =
            this + (mediaSession?.toCustomMediaSessionAttributes(dynamicAttributes).orEmpty())
    }
}
