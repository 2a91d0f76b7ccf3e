package ca.zenvazo.lib.brand.bean

import java.io.Serializable

/**
 * Brand data
 */
data class MParticleAnalytics(
        val isEnabled: Boolean
)
    : Serializable
