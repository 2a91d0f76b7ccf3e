/*
 * Holds mParticle analytics settings, disabled by default; key, secret, dataPlanVersion and
 * dataPlanId are Required, so kotlinx decoding fails when any is absent despite their defaults.
 */
package com.evtara.media.sdk.model.configuration.analytics

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
@OverrideSerializer
data class MParticleAnalyticsConfiguration(
    val enabled: Boolean = false,
    @Required
    val key: String = "",
    @Required
    val secret: String = "",
    @Required
    val dataPlanVersion: Int = -1,
    @Required
    val dataPlanId: String = "",
) : java.io.Serializable
