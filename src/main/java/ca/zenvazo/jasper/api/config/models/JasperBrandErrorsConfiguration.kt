/*
 * Holds an optional brand error configuration for each kind of player, DRM, manifest, network and
 * device error, as a kotlinx.serialization model whose entries all default to null, so a decoded
 * document may leave out any of them.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * The generated serializer uses the constructor defaults, so a missing key decodes as null rather
 * than failing, while an explicit null is also accepted because every property is nullable.
 */
@Serializable
data class JasperBrandErrorsConfiguration(
    val airplayUnavailable: JasperBrandErrorConfiguration? = null,
    val airplayUnavailableForThisContent: JasperBrandErrorConfiguration? = null,
    val capiMediaError: JasperBrandErrorConfiguration? = null,
    val connectionLost: JasperBrandErrorConfiguration? = null,
    val downloadedContentOnAirplay: JasperBrandErrorConfiguration? = null,
    val drmMobile: JasperBrandErrorConfiguration? = null,
    val drmWeb: JasperBrandErrorConfiguration? = null,
    val drmExpired: JasperBrandErrorConfiguration? = null,
    val drmOutputRestricted: JasperBrandErrorConfiguration? = null,
    val drmUsableInFuture: JasperBrandErrorConfiguration? = null,
    val drmDegraded: JasperBrandErrorConfiguration? = null,
    val jailbrokenOrRootedDevice: JasperBrandErrorConfiguration? = null,
    val liveStreamTimeout: JasperBrandErrorConfiguration? = null,
    val manifestAuthentication: JasperBrandErrorConfiguration? = null,
    val manifestAuthorization: JasperBrandErrorConfiguration? = null,
    val manifestBlackoutConstraints: JasperBrandErrorConfiguration? = null,
    val manifestConcurrency: JasperBrandErrorConfiguration? = null,
    val manifestGeolocationConstraints: JasperBrandErrorConfiguration? = null,
    val manifestInternalServer: JasperBrandErrorConfiguration? = null,
    val manifestNotFound: JasperBrandErrorConfiguration? = null,
    val manifestParentalControl: JasperBrandErrorConfiguration? = null,
    val manifestRestrictedProxy: JasperBrandErrorConfiguration? = null,
    val manifestUnauthorizedChannel: JasperBrandErrorConfiguration? = null,
    val mediaSource: JasperBrandErrorConfiguration? = null,
    val mediaCodec: JasperBrandErrorConfiguration? = null,
    val pictureInPictureUnavailableForThisContent: JasperBrandErrorConfiguration? = null,
    val platformPlayerSetup: JasperBrandErrorConfiguration? = null,
    val networkTimeout: JasperBrandErrorConfiguration? = null,
    val timeout: JasperBrandErrorConfiguration? = null,
    val wifiOnly: JasperBrandErrorConfiguration? = null,
    val wifiOnlyAtStart: JasperBrandErrorConfiguration? = null,
    val unknown: JasperBrandErrorConfiguration? = null
) {
    // Gives callers one shared fallback instance, so they need not build an empty configuration
    // themselves.
    companion object {
        /**
         * Built with no arguments, so every entry is null and any lookup on it finds no
         * brand-specific error. Its properties are read-only, so variants come from copy() and
         * leave this instance unchanged.
         */
        val DEFAULT: JasperBrandErrorsConfiguration = JasperBrandErrorsConfiguration()
    }
}
