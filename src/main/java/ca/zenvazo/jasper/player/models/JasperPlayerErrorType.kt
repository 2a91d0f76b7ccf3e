/*
 * Lists the player's error kinds. Each one carries three settings that callers can read instead of
 * matching on the constant: an optional string code, whether the error ends the current playback
 * request, and whether it disrupts player initialization. Most constants take all the defaults.
 * Those with codes either give an HTTP status, give a dotted variant of one, or copy the code of
 * the matching license-server error type, so the two enums agree on those codes. The
 * license-server codes are read when this enum is first initialized.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.api.licenseserver.model.JasperLicenseServerErrorType
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The defaults make a bare constant codeless, fatal for the current request and not disruptive to
 * initialization. For example, AIRPLAY_NOT_SUPPORTED gets code null,
 * isFatalForCurrentPlaybackRequest true and disruptsPlayerInitialization false. The two flags are
 * set independently, so a constant can be fatal without disrupting initialization.
 */
@Instrumented
enum class JasperPlayerErrorType(
    val code: String? = null,
    val isFatalForCurrentPlaybackRequest: Boolean = true,
    val disruptsPlayerInitialization: Boolean = false
) {
    AIRPLAY_NOT_SUPPORTED,
    AIRPLAY_NOT_SUPPORTED_FOR_THIS_CONTENT_BECAUSE_OF_AD_RULE,
    AIRPLAY_UNAVAILABLE,
    BRAND_CONFIGURATION_TIMEOUT,
    BRAND_CONFIGURATION_SSL,
    BRAND_CONFIGURATION_CONNECTION_INTERRUPTED,
    BRAND_CONFIGURATION_INITIALIZATION_CANCELLED,
    BRAND_CONFIGURATION_UNKNOWN,
    /**
     * Set as non-fatal, so isFatalForCurrentPlaybackRequest reads false here. DRM_DEGRADED,
     * NETWORK_TIMEOUT, TIMEOUT and WIFI_ONLY are the other constants set this way.
     */
    CONNECTION_LOST(isFatalForCurrentPlaybackRequest = false),
    DOWNLOADED_CONTENT_ON_AIRPLAY,
    DRM,
    DRM_EXPIRED,
    DRM_OUTPUT_RESTRICTED,
    DRM_USABLE_IN_FUTURE,
    DRM_DEGRADED(isFatalForCurrentPlaybackRequest = false),
    EMPTY_CONTENT_PACKAGE,
    JAILBROKEN_OR_ROOTED_DEVICE,
    LIVE_STREAM_TIMEOUT,
    /**
     * These codes are standard HTTP status numbers kept as strings. HTTP_GENERIC_ERROR, between
     * them, has no code and so reads null.
     */
    HTTP_FORBIDDEN(code = "403"),
    HTTP_GENERIC_ERROR,
    HTTP_INTERNAL_SERVER(code = "500"),
    HTTP_NOT_FOUND(code = "404"),
    HTTP_UNAUTHORIZED(code = "401"),
    /**
     * Codes are strings, so a dotted value such as "403.74" is stored exactly. Each code in this
     * group starts with the forbidden status 403, and no two codes in the group are the same.
     */
    MANIFEST_BLACKOUT_CONSTRAINTS(code = "403.74"),
    MANIFEST_CONCURRENCY(code = "403.73"),
    MANIFEST_GEOLOCATION_CONSTRAINTS(code = "403.72"),
    MANIFEST_PARENTAL_CONTROL(code = "403.76"),
    MANIFEST_RESTRICTED_PROXY(code = "403.75"),
    MANIFEST_UNAUTHORIZED_CHANNEL(code = "403.71"),
    MANIFEST_UNAVAILABLE_OFFLINE(code = "403.78"),
    LICENSE_EXPIRED,
    /**
     * Each code is taken from the license-server error type with the same suffix and turned into a
     * string with toString(), so changing a code there changes it here. These constants keep the
     * fatal default.
     */
    LICENSE_SERVER_MANIFEST_METHOD_NOT_ALLOWED(code = JasperLicenseServerErrorType.METHOD_NOT_ALLOWED.code.toString()),
    LICENSE_SERVER_MANIFEST_OBJECT_NOT_FOUND(code = JasperLicenseServerErrorType.OBJECT_NOT_FOUND.code.toString()),
    LICENSE_SERVER_MANIFEST_UNAUTHORIZED_PROXY(code = JasperLicenseServerErrorType.UNAUTHORIZED_PROXY.code.toString()),
    LICENSE_SERVER_MANIFEST_MALICIOUS_BEHAVIOR(code = JasperLicenseServerErrorType.MALICIOUS_BEHAVIOR.code.toString()),
    LICENSE_SERVER_MANIFEST_MINIMUM_SECURITY_NOT_MET(code = JasperLicenseServerErrorType.MINIMUM_SECURITY_NOT_MET.code.toString()),
    LICENSE_SERVER_MANIFEST_AUTHENTICATION_JWT_REJECTED(code = JasperLicenseServerErrorType.AUTHENTICATION_JWT_REJECTED.code.toString()),
    LICENSE_SERVER_MANIFEST_AUTHENTICATION_SERVER_ERROR(code = JasperLicenseServerErrorType.AUTHENTICATION_SERVER_ERROR.code.toString()),
    LICENSE_SERVER_MANIFEST_AUTHORIZATION(code = JasperLicenseServerErrorType.AUTHORIZATION.code.toString()),
    LICENSE_SERVER_MANIFEST_GEOLOCATION_REGION_BLOCKED(code = JasperLicenseServerErrorType.GEOLOCATION_REGION_BLOCKED.code.toString()),
    LICENSE_SERVER_MANIFEST_GEOLOCATION_IP_BLOCKED(code = JasperLicenseServerErrorType.GEOLOCATION_IP_BLOCKED.code.toString()),
    LICENSE_SERVER_MANIFEST_CONCURRENCY(code = JasperLicenseServerErrorType.CONCURRENCY.code.toString()),
    LICENSE_SERVER_MANIFEST_CONTENT_NOT_AVAILABLE_FOR_OFFLINE_DOWNLOAD(code = JasperLicenseServerErrorType.CONTENT_NOT_AVAILABLE_FOR_OFFLINE_DOWNLOAD.code.toString()),
    LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_DENIED_ACCOUNT_RESTRICTION(code = JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_DENIED_ACCOUNT_RESTRICTION.code.toString()),
    LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_SERVICE_UNAVAILABLE(code = JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_SERVICE_UNAVAILABLE.code.toString()),
    LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_UNAVAILABLE_FOR_ACCOUNT(code = JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_UNAVAILABLE_FOR_ACCOUNT.code.toString()),
    LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_MAXIMUM_ACTIVE_DEVICE_LIMIT_REACHED(code = JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_MAXIMUM_ACTIVE_DEVICE_LIMIT_REACHED.code.toString()),
    LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_MAXIMUM_UNIQUE_DEVICE_LIMIT_REACHED(code = JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_MAXIMUM_UNIQUE_DEVICE_LIMIT_REACHED.code.toString()),
    LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_MAXIMUM_DOWNLOAD_LIMIT_REACHED(code = JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_MAXIMUM_DOWNLOAD_LIMIT_REACHED.code.toString()),
    LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_CONTENT_EXPIRED(code = JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_CONTENT_EXPIRED.code.toString()),
    LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_UNAUTHORIZED_REQUEST(code = JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_UNAUTHORIZED_REQUEST.code.toString()),
    LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_NO_DOWNLOAD_CYCLE_FOR_ACCOUNT(code = JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_NO_DOWNLOAD_CYCLE_FOR_ACCOUNT.code.toString()),
    LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_ITEM_NOT_FOUND(code = JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_ITEM_NOT_FOUND.code.toString()),
    LICENSE_SERVER_MANIFEST_NOT_IN_WINDOW(code = JasperLicenseServerErrorType.NOT_IN_WINDOW.code.toString()),
    LICENSE_SERVER_MANIFEST_ASSET_DOES_NOT_EXIST(code = JasperLicenseServerErrorType.ASSET_DOES_NOT_EXIST.code.toString()),
    LICENSE_SERVER_MANIFEST_REQUEST_DENIED(code = JasperLicenseServerErrorType.REQUEST_DENIED.code.toString()),
    LICENSE_SERVER_MANIFEST_MISSING_JWT(code = JasperLicenseServerErrorType.MISSING_JWT.code.toString()),
    LICENSE_SERVER_MANIFEST_SERVICE_UNAVAILABLE(code = JasperLicenseServerErrorType.SERVICE_UNAVAILABLE.code.toString()),
    LICENSE_SERVER_MANIFEST_UNPROCESSABLE_ENTITY(code = JasperLicenseServerErrorType.UNPROCESSABLE_ENTITY.code.toString()),
    LICENSE_SERVER_INVALID_REQUEST(code = JasperLicenseServerErrorType.INVALID_REQUEST.code.toString()),
    LICENSE_SERVER_INCOMPLETE_REQUEST(code = JasperLicenseServerErrorType.INCOMPLETE_REQUEST.code.toString()),
    LICENSE_SERVER_CONTENT_NOT_IN_WINDOW(code = JasperLicenseServerErrorType.CONTENT_NOT_IN_WINDOW.code.toString()),
    LICENSE_SERVER_REQUEST_REJECTED_AT_SOURCE(code = JasperLicenseServerErrorType.REQUEST_REJECTED_AT_SOURCE.code.toString()),
    LICENSE_SERVER_STITCHER_UNAVAILABLE(code = JasperLicenseServerErrorType.STITCHER_UNAVAILABLE.code.toString()),
    LICENSE_SERVER_MARIS_UNAVAILABLE(code = JasperLicenseServerErrorType.MARIS_UNAVAILABLE.code.toString()),
    /**
     * Unlike its neighbours, this constant names no license-server type, so its code is null.
     */
    LICENSE_SERVER_MANIFEST_UNKNOWN,
    MEDIA_SOURCE,
    MEDIA_CODEC,
    NATIVE_PLAYER,
    NETWORK_TIMEOUT(isFatalForCurrentPlaybackRequest = false),
    NOT_SET,
    PICTURE_IN_PICTURE_NOT_SUPPORTED_FOR_THIS_CONTENT_BECAUSE_OF_AD_RULE,
    SETUP,
    TIMEOUT(isFatalForCurrentPlaybackRequest = false),
    UNKNOWN,
    UNKNOWN_CAPI_MANIFEST_RESPONSE,
    UNKNOWN_MEDIA_ERROR,
    UNKNOWN_VERIFY_MANIFEST,
    /**
     * This is one of three constants, with the two Xbox ones below, that set
     * disruptsPlayerInitialization. It still keeps the fatal default, so both flags read true.
     */
    UNSUPPORTED_ANALYTICS_VERSION(disruptsPlayerInitialization = true),
    WIFI_ONLY(isFatalForCurrentPlaybackRequest = false),
    /**
     * Keeps the fatal default, unlike WIFI_ONLY just above, which is non-fatal.
     */
    WIFI_ONLY_AT_START,
    XBOX_CAPI_REQUIRES_DEBUG_MODE(disruptsPlayerInitialization = true),
    XBOX_FLEXMON_DEV_MODE_REQUIRES_DEBUG_AND_STAGING(disruptsPlayerInitialization = true)
}
