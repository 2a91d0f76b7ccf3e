package com.evtara.media.sdk.model.configuration.analytics

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

/** The analytics providers' settings; a provider whose section is absent stays off. */
@OverrideSerializer
@Serializable
data class AnalyticsConfiguration(
    val optimizely: OptimizelyAnalyticsConfiguration? = null,
    val comscore: ComscoreAnalyticsConfiguration? = null,
    val welredor: WelredorAnalyticsConfiguration? = null,
    val mParticle: MParticleAnalyticsConfiguration? = null,
) : java.io.Serializable
