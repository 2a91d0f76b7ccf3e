package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Where the content API (CAPI) and the services beside it are reached.
 */
@Serializable
data class JasperCapiBrandApiConfiguration(
    val baseUrl: String? = null,
    val papiBaseUrl: String? = null,
    val recoBaseUrl: String? = null,
    val recoBookmarkIntervalUrl: String? = null,
    val drmLicenseServerUrl: String? = null,
    val usePlaybackEndpoint: Boolean? = null,
    val bookmarkIntervalFallbackInSeconds: Int? = null,
    /** Whether manifests may carry every audio language of the content ("multilang"). */
    val multiLanguageEnabled: Boolean? = null,
) {
    companion object {
        const val CAPI_BASE_URL_DEFAULT = "unconfiguredBaseUrl"
        const val BOOKMARK_INTERVAL_FALLBACK_IN_SECONDS_DEFAULT = 30
    }
}

fun JasperCapiBrandApiConfiguration?.getBaseUrlOrDefault(): String =
    this?.baseUrl ?: JasperCapiBrandApiConfiguration.CAPI_BASE_URL_DEFAULT

val JasperCapiBrandApiConfiguration?.papiBaseUrlOrDefault: String
    get() = this?.papiBaseUrl ?: JasperCapiBrandApiConfiguration.CAPI_BASE_URL_DEFAULT

val JasperCapiBrandApiConfiguration?.recoBaseUrlOrDefault: String
    get() = this?.recoBaseUrl ?: JasperCapiBrandApiConfiguration.CAPI_BASE_URL_DEFAULT

val JasperCapiBrandApiConfiguration?.recoBookmarkIntervalUrlOrDefault: String
    get() = this?.recoBookmarkIntervalUrl ?: JasperCapiBrandApiConfiguration.CAPI_BASE_URL_DEFAULT

/** Unset counts as false: manifests come from the content endpoints. */
val JasperCapiBrandApiConfiguration?.shouldUsePlaybackEndpoint: Boolean
    get() = this?.usePlaybackEndpoint ?: false

@JvmName("shouldUsePlaybackEndpointOrDefault")
fun JasperCapiBrandApiConfiguration?.getShouldUsePlaybackEndpoint(): Boolean = shouldUsePlaybackEndpoint

fun JasperCapiBrandApiConfiguration?.getBookmarkIntervalFallbackInSecondsOrDefault(): Int =
    this?.bookmarkIntervalFallbackInSeconds
        ?: JasperCapiBrandApiConfiguration.BOOKMARK_INTERVAL_FALLBACK_IN_SECONDS_DEFAULT

/** Unset counts as disabled. */
fun JasperCapiBrandApiConfiguration?.getMultiLanguageEnabledOrDefault(): Boolean = this?.multiLanguageEnabled ?: false

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperCapiBrandApiConfiguration?.mergeWith(other: JasperCapiBrandApiConfiguration): JasperCapiBrandApiConfiguration {
    if (this == null) return other
    return JasperCapiBrandApiConfiguration(
        baseUrl = other.baseUrl ?: baseUrl,
        papiBaseUrl = other.papiBaseUrl ?: papiBaseUrl,
        recoBaseUrl = other.recoBaseUrl ?: recoBaseUrl,
        recoBookmarkIntervalUrl = other.recoBookmarkIntervalUrl ?: recoBookmarkIntervalUrl,
        drmLicenseServerUrl = other.drmLicenseServerUrl ?: drmLicenseServerUrl,
        usePlaybackEndpoint = other.usePlaybackEndpoint ?: usePlaybackEndpoint,
        bookmarkIntervalFallbackInSeconds = other.bookmarkIntervalFallbackInSeconds ?: bookmarkIntervalFallbackInSeconds,
        multiLanguageEnabled = other.multiLanguageEnabled ?: multiLanguageEnabled,
    )
}
