package com.evtara.media.sdk.model.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

/**
 * The sponsored splash shown at launch: a decoded Value, or NotSet when the configuration has
 * none.
 */
sealed class SponsoredSplash {
    @OverrideSerializer
    @Serializable
    data class Value(
        val active: Boolean? = false,
        val imagePortrait: String? = null,
        val imageLandscape: String? = null,
        val duration: Float? = null,
        val target: String? = null,
        val appLogo: SponsoredSplashAppLogo? = null,
        val frequency: Frequency = Frequency.EVERY_LAUNCH,
        val frequencyValue: Float? = null,
    ) : SponsoredSplash(), java.io.Serializable

    data object NotSet : SponsoredSplash()

    @Serializable(with = SponsoredSplashFrequencySerializer::class)
    enum class Frequency {
        EVERY_LAUNCH,
        ONCE_PER_DAY,
        EVERY_X_HOURS,
    }
}
