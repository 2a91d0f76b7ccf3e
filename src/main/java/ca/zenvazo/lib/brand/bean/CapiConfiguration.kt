/*
 * Describes CAPI settings: a destination code, JWT and playback-endpoint toggles, and optional
 * extensions that may be null.
 */
package ca.zenvazo.lib.brand.bean

import java.io.Serializable

data class CapiConfiguration(
        val destinationCode: String,
        val enableJwt: Boolean,
        val enablePlaybackEndpoint: Boolean,
        val extensions: CapiExtension?) : Serializable {

    companion object {
        private const val serialVersionUID = -38L
    }
}
