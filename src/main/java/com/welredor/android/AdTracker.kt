package com.welredor.android

import androidx.annotation.Keep

import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.android.common.WelredorParams

import kotlin.jvm.JvmOverloads

/**
 * Interface of the Ad Tracker.
 *
 * Contains all the available functions for tracking ads
 *
 */
@Instrumented
public interface AdTracker : EventTracker {

    /**
     * This class provides a public constructor that allows developers to pass AdTracker custom attributes
     *
     **/
    @Instrumented
    public class AdProperties @JvmOverloads constructor(
        public val title: String? = null,
        public val durationInSeconds: Int? = null,
        public val isMuted: Boolean? = null,
        public val campaignId: String? = null,
        public val creativeId: String? = null,
    ) : WelredorParams {

        init {
            // A null duration counts as 0 and passes. Only a negative value throws
            // IllegalArgumentException. The Builder setter applies the same rule.
            require((durationInSeconds ?: 0) >= 0) { "Duration should not be negative" }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Compares exact runtime classes before the cast below. Any non-AdProperties object,
            // or null, is never equal.
            if (javaClass != other?.javaClass) return false

            other as AdProperties

            if (title != other.title) return false
            if (durationInSeconds != other.durationInSeconds) return false
            if (isMuted != other.isMuted) return false
            if (campaignId != other.campaignId) return false
            if (creativeId != other.creativeId) return false

            return true
        }

        /**
         * Hashes the same five fields that equals compares, with multiplier 31, so equal instances
         * hash alike.
         */
        override fun hashCode(): Int {
            var result = title?.hashCode() ?: 0
            // The Int is used as its own hash and null adds 0. Null and 0 durations hash alike
            // even though equals tells them apart.
            result = 31 * result + (durationInSeconds ?: 0)
            result = 31 * result + (isMuted?.hashCode() ?: 0)
            result = 31 * result + (campaignId?.hashCode() ?: 0)
            result = 31 * result + (creativeId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AdProperties(title=$title," +
                " durationInSeconds=$durationInSeconds," +
                " isMuted=$isMuted," +
                " campaignId=$campaignId," +
                " creativeId=$creativeId" +
                ")"
        }

        @Keep
        @Instrumented
        public class Builder {

            private var title: String? = null
            private var durationInSeconds: Int? = null
                set(value) {
                    // Validates at assignment, so a negative duration fails in
                    // setDurationInSeconds rather than later in build().
                    require((value ?: 0) >= 0) { "Duration should not be negative" }
                    field = value
                }
            private var isMuted: Boolean? = null
            private var campaignId: String? = null
            private var creativeId: String? = null

            /**
             * Sets duration of the ad under view
             *
             * @param durationInSeconds duration in seconds
             */
            public fun setDurationInSeconds(durationInSeconds: Int?): Builder {
                // Assigning through the property runs the validating setter above.
                this.durationInSeconds = durationInSeconds
                return this
            }

            /**
             * Builds the instance of [AdProperties]
             */
            public fun build(): AdProperties {
                // The constructor repeats the duration check. The setter has already enforced it,
                // so build() does not throw for duration.
                return AdProperties(
                    title = title,
                    durationInSeconds = durationInSeconds,
                    isMuted = isMuted,
                    campaignId = campaignId,
                    creativeId = creativeId,
                )
            }

            /**
             * Sets id of the ad campaign
             *
             * @param campaignId id of the ad campaign
             */
            public fun setCampaignId(campaignId: String?): Builder = apply {
                this.campaignId = campaignId
            }

            /**
             * Sets id of the ad creative
             *
             * @param creativeId id of the ad creative
             */
            public fun setCreativeId(creativeId: String?): Builder = apply {
                this.creativeId = creativeId
            }

            /**
             * Sets if ad was muted by the user
             *
             * @param isMuted true if ad was muted by the user. In doubt false
             */
            public fun setIsMuted(isMuted: Boolean?): Builder = apply {
                this.isMuted = isMuted
            }

            /**
             * Sets title of the ad
             *
             * @param title title of the ad
             */
            public fun setTitle(title: String?): Builder = apply {
                this.title = title
            }
        }
    }

    /**
     * Track an event with default Ad [AdProperties] provided to the [Builder]
     *
     * @param eventName  name of the event to be tracked
     *
     */
    public fun trackWithAdProperties(eventName: String)

    /**
     * Track an event with default Ad [AdProperties] provided to the [Builder] and provided custom props
     *
     * @param eventName  name of the event to be tracked
     *
     * @param customProperties custom properties of the event to be tracked
     */
    public fun trackWithAdProperties(eventName: String, customProperties: EventProperties)

    /**
     * Reports that the ad playback has been clicked
     *
     */
    public fun clicked()

    /**
     * Reports that the ad playback has finished
     */
    public fun completion()

    /**
     * Reports that the ad playback has been paused
     */
    public fun pause()

    /**
     * Reports that the ad playback has been resumed from a paused state
     *
     * @param positionMs current position of the video, or null if not known
     */
    public fun play(positionMs: Long? = null)

    /**
     * A duration of 0 makes AdTrackerImpl skip content-percentage updates.
     */
    public companion object {

        /**
         * Can be used instead of video duration when it is unknown
         */
        public const val UNKNOWN_DURATION: Long = 0
    }
}
