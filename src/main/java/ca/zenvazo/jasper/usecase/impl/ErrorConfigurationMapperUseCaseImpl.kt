/*
 * Maps a player error to the brand's configured error entry by looking only at the error's type.
 * Several error types, often an HTTP status together with its license-server and manifest
 * counterparts, share one configuration entry. The DRM case alone also depends on the injected
 * platform. The result is nullable because the selected entry itself may be absent from the brand
 * configuration.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandErrorConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandErrorsConfiguration
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.usecase.ErrorConfigurationMapperUseCase

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class ErrorConfigurationMapperUseCaseImpl(private val errorsConfiguration: JasperBrandErrorsConfiguration, private val platform: JasperPlatform) : ErrorConfigurationMapperUseCase {
    /**
     * This is a when expression over the enum with no else branch, so it must list every
     * JasperPlayerErrorType. Adding a new type will not compile until it is given an entry here.
     * Each call reads the current platform check, and nothing is cached.
     */
    override fun configurationValue(error: JasperPlayerError): JasperBrandErrorConfiguration? = when (error.type) {
        // For example, an HTTP_FORBIDDEN error returns errorsConfiguration.manifestAuthorization,
        // the same entry as the license server's manifest authorization failure.
        JasperPlayerErrorType.HTTP_FORBIDDEN,
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_AUTHORIZATION -> errorsConfiguration.manifestAuthorization

        // HTTP_UNAUTHORIZED and the JWT and authentication failures share one entry, which is kept
        // separate from the authorization entry above.
        JasperPlayerErrorType.HTTP_UNAUTHORIZED,
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_AUTHENTICATION_JWT_REJECTED,
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_AUTHENTICATION_SERVER_ERROR,
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_MISSING_JWT -> errorsConfiguration.manifestAuthentication

        JasperPlayerErrorType.MANIFEST_UNAUTHORIZED_CHANNEL -> errorsConfiguration.manifestUnauthorizedChannel

        // Region-blocked geolocation maps here, but IP-blocked geolocation goes to
        // manifestRestrictedProxy further down.
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_GEOLOCATION_REGION_BLOCKED,
        JasperPlayerErrorType.MANIFEST_GEOLOCATION_CONSTRAINTS -> errorsConfiguration.manifestGeolocationConstraints

        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_CONCURRENCY,
        JasperPlayerErrorType.MANIFEST_CONCURRENCY -> errorsConfiguration.manifestConcurrency

        JasperPlayerErrorType.MANIFEST_BLACKOUT_CONSTRAINTS -> errorsConfiguration.manifestBlackoutConstraints

        // IP blocking and proxy detection from both sources resolve to the same restricted-proxy
        // entry.
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_GEOLOCATION_IP_BLOCKED,
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_UNAUTHORIZED_PROXY,
        JasperPlayerErrorType.MANIFEST_RESTRICTED_PROXY -> errorsConfiguration.manifestRestrictedProxy

        JasperPlayerErrorType.MANIFEST_PARENTAL_CONTROL -> errorsConfiguration.manifestParentalControl

        // A license-server "not in window" answer is treated as not found, while
        // LICENSE_SERVER_MANIFEST_NOT_IN_WINDOW falls under the internal-server group below.
        JasperPlayerErrorType.LICENSE_SERVER_CONTENT_NOT_IN_WINDOW,
        JasperPlayerErrorType.HTTP_NOT_FOUND,
        JasperPlayerErrorType.EMPTY_CONTENT_PACKAGE -> errorsConfiguration.manifestNotFound

        // Only these two types branch on the platform. When platform.isWeb(true) is true they
        // return drmWeb, otherwise drmMobile, so the same error can show different entries on web
        // and mobile.
        JasperPlayerErrorType.DRM,
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_MINIMUM_SECURITY_NOT_MET -> if (
            platform.isWeb(true)
        ) {
            errorsConfiguration.drmWeb
        } else {
            errorsConfiguration.drmMobile
        }

        // This catch-all group covers generic HTTP failures, license-server request problems and
        // every offline-download refusal. All of them return manifestInternalServer.
        JasperPlayerErrorType.HTTP_GENERIC_ERROR,
        JasperPlayerErrorType.HTTP_INTERNAL_SERVER,
        JasperPlayerErrorType.LICENSE_SERVER_INVALID_REQUEST,
        JasperPlayerErrorType.LICENSE_SERVER_INCOMPLETE_REQUEST,
        JasperPlayerErrorType.LICENSE_EXPIRED,
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_REQUEST_DENIED,
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OBJECT_NOT_FOUND,
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_METHOD_NOT_ALLOWED,
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_ASSET_DOES_NOT_EXIST,
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_NOT_IN_WINDOW,
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_CONTENT_NOT_AVAILABLE_FOR_OFFLINE_DOWNLOAD,
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_MALICIOUS_BEHAVIOR,
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_UNPROCESSABLE_ENTITY,
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_DENIED_ACCOUNT_RESTRICTION,
        JasperPlayerErrorType.LICENSE_SERVER_REQUEST_REJECTED_AT_SOURCE,
        JasperPlayerErrorType.LICENSE_SERVER_MARIS_UNAVAILABLE,
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_UNKNOWN,
        JasperPlayerErrorType.LICENSE_SERVER_STITCHER_UNAVAILABLE,
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_SERVICE_UNAVAILABLE,
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_SERVICE_UNAVAILABLE,
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_UNAVAILABLE_FOR_ACCOUNT,
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_ITEM_NOT_FOUND,
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_MAXIMUM_ACTIVE_DEVICE_LIMIT_REACHED,
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_MAXIMUM_UNIQUE_DEVICE_LIMIT_REACHED,
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_MAXIMUM_DOWNLOAD_LIMIT_REACHED,
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_CONTENT_EXPIRED,
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_UNAUTHORIZED_REQUEST,
        JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_NO_DOWNLOAD_CYCLE_FOR_ACCOUNT -> errorsConfiguration.manifestInternalServer

        JasperPlayerErrorType.LIVE_STREAM_TIMEOUT -> errorsConfiguration.liveStreamTimeout

        JasperPlayerErrorType.CONNECTION_LOST -> errorsConfiguration.connectionLost

        // Each type from here down to capiMediaError has its own dedicated entry and shares it
        // with no other type.
        JasperPlayerErrorType.SETUP -> errorsConfiguration.platformPlayerSetup
        JasperPlayerErrorType.WIFI_ONLY -> errorsConfiguration.wifiOnly
        JasperPlayerErrorType.WIFI_ONLY_AT_START -> errorsConfiguration.wifiOnlyAtStart
        JasperPlayerErrorType.JAILBROKEN_OR_ROOTED_DEVICE -> errorsConfiguration.jailbrokenOrRootedDevice

        // These DRM sub-cases have their own entries and do not take the web or mobile branch used
        // for DRM above.
        JasperPlayerErrorType.DRM_EXPIRED -> errorsConfiguration.drmExpired
        JasperPlayerErrorType.DRM_OUTPUT_RESTRICTED -> errorsConfiguration.drmOutputRestricted
        JasperPlayerErrorType.DRM_USABLE_IN_FUTURE -> errorsConfiguration.drmUsableInFuture
        JasperPlayerErrorType.DRM_DEGRADED -> errorsConfiguration.drmDegraded

        // AirPlay has three distinct entries, while AIRPLAY_NOT_SUPPORTED is sent to the unknown
        // entry in the last group.
        JasperPlayerErrorType.DOWNLOADED_CONTENT_ON_AIRPLAY -> errorsConfiguration.downloadedContentOnAirplay
        JasperPlayerErrorType.AIRPLAY_NOT_SUPPORTED_FOR_THIS_CONTENT_BECAUSE_OF_AD_RULE -> errorsConfiguration.airplayUnavailableForThisContent
        JasperPlayerErrorType.AIRPLAY_UNAVAILABLE -> errorsConfiguration.airplayUnavailable

        JasperPlayerErrorType.PICTURE_IN_PICTURE_NOT_SUPPORTED_FOR_THIS_CONTENT_BECAUSE_OF_AD_RULE -> errorsConfiguration.pictureInPictureUnavailableForThisContent

        // NETWORK_TIMEOUT and TIMEOUT read separate entries, and LIVE_STREAM_TIMEOUT has a third.
        JasperPlayerErrorType.NETWORK_TIMEOUT -> errorsConfiguration.networkTimeout
        JasperPlayerErrorType.TIMEOUT -> errorsConfiguration.timeout

        JasperPlayerErrorType.MEDIA_CODEC -> errorsConfiguration.mediaCodec
        JasperPlayerErrorType.MEDIA_SOURCE -> errorsConfiguration.mediaSource

        JasperPlayerErrorType.UNKNOWN_CAPI_MANIFEST_RESPONSE -> errorsConfiguration.capiMediaError

        // Brand configuration failures, NOT_SET, UNKNOWN and the other types listed here all fall
        // back to errorsConfiguration.unknown.
        JasperPlayerErrorType.AIRPLAY_NOT_SUPPORTED,
        JasperPlayerErrorType.BRAND_CONFIGURATION_CONNECTION_INTERRUPTED,
        JasperPlayerErrorType.BRAND_CONFIGURATION_INITIALIZATION_CANCELLED,
        JasperPlayerErrorType.BRAND_CONFIGURATION_SSL,
        JasperPlayerErrorType.BRAND_CONFIGURATION_UNKNOWN,
        JasperPlayerErrorType.BRAND_CONFIGURATION_TIMEOUT,
        JasperPlayerErrorType.MANIFEST_UNAVAILABLE_OFFLINE,
        JasperPlayerErrorType.NOT_SET,
        JasperPlayerErrorType.NATIVE_PLAYER,
        JasperPlayerErrorType.UNKNOWN_MEDIA_ERROR,
        JasperPlayerErrorType.UNKNOWN_VERIFY_MANIFEST,
        JasperPlayerErrorType.UNSUPPORTED_ANALYTICS_VERSION,
        JasperPlayerErrorType.XBOX_CAPI_REQUIRES_DEBUG_MODE,
        JasperPlayerErrorType.XBOX_FLEXMON_DEV_MODE_REQUIRES_DEBUG_AND_STAGING,
        JasperPlayerErrorType.UNKNOWN -> errorsConfiguration.unknown
    }
}
