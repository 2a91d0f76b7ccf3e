/*
 * Holds concurrency settings, with the streaming limit enabled by default and a fixed
 * serialVersionUID for stable Java serialization.
 */
package ca.zenvazo.lib.brand.bean

import java.io.Serializable

data class UserConfiguration(
    val concurrencyPulse: Long = 30000,
    val enableConcurrentStreamingLimit: Boolean = true
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 94599345L
    }
}
