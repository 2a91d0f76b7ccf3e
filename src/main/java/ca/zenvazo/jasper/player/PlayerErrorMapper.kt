/*
 * Converts two kinds of failure, HTTP response exceptions and errors reported by the platform
 * player, into the single JasperPlayerError model. HTTP failures are classified by status code
 * alone. Platform errors go through getJasperPlayerErrorType, which translates the platform type
 * and, for LICENSE errors only, hands off to toLicenseServerErrorType to classify by numeric code.
 * Every lookup ends in a catch-all branch, so each input yields a type: HTTP_GENERIC_ERROR for an
 * unlisted status and NATIVE_PLAYER for an unlisted platform type or license code. The raw status
 * or platform code is always kept in platformCode.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.licenseserver.model.JasperLicenseServerErrorType
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerErrorType
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType

import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.http.HttpStatusCode

/**
 * Picks the error type from the response's status code only and takes the message from the
 * exception. stackTrace, other and severity are not passed, so whatever defaults JasperPlayerError
 * declares for them apply. Any status without its own branch, for example 502 or 400, falls to
 * HTTP_GENERIC_ERROR, and platformCode still holds that raw status so callers can tell the
 * original code apart.
 */
val HttpResponseException.toJasperPlayerError: JasperPlayerError
    get() = when (httpResponse.statusCode) {
        // Matching is by integer value, not by the HttpStatusCode constant itself, so this branch
        // is taken whenever httpResponse.statusCode equals the constant's statusCode. Each branch
        // builds the same three fields, and only the type changes.
        HttpStatusCode.UNAUTHORIZED.statusCode -> JasperPlayerError(
            type = JasperPlayerErrorType.HTTP_UNAUTHORIZED,
            platformCode = httpResponse.statusCode,
            message = this.message
        )
        // Within this mapper, HTTP_FORBIDDEN is produced only here, because
        // getJasperPlayerErrorType below has no branch that returns it.
        HttpStatusCode.FORBIDDEN.statusCode -> JasperPlayerError(
            type = JasperPlayerErrorType.HTTP_FORBIDDEN,
            platformCode = httpResponse.statusCode,
            message = this.message
        )
        HttpStatusCode.NOT_FOUND.statusCode -> JasperPlayerError(
            type = JasperPlayerErrorType.HTTP_NOT_FOUND,
            platformCode = httpResponse.statusCode,
            message = this.message
        )
        // Only the internal-server-error status maps here. Other server statuses such as 503 are
        // not grouped with it and reach HTTP_GENERIC_ERROR.
        HttpStatusCode.INTERNAL_SERVER_ERROR.statusCode -> JasperPlayerError(
            type = JasperPlayerErrorType.HTTP_INTERNAL_SERVER,
            platformCode = httpResponse.statusCode,
            message = this.message
        )
        else -> JasperPlayerError(
            type = JasperPlayerErrorType.HTTP_GENERIC_ERROR,
            platformCode = httpResponse.statusCode,
            message = this.message
        )
    }

/**
 * No other data is attached. Code, message, stack trace and severity pass through unchanged.
 */
val JasperPlatformPlayerError.toJasperPlayerError: JasperPlayerError
    get() = JasperPlayerError(
        type = this.getJasperPlayerErrorType,
        platformCode = this.code,
        message = this.message,
        stackTrace = this.stackTrace,
        other = null,
        severity = this.severity
    )

/**
 * Classifies a license failure by its numeric code rather than its type. It compares this.code
 * with each JasperLicenseServerErrorType constant's code in order and takes the first equal one. A
 * code with no match returns NATIVE_PLAYER, not a generic license type, so an unknown license
 * server code is reported like any unrecognised player failure. It is called only from the LICENSE
 * branch of getJasperPlayerErrorType, so the code is read only once the type is known to be
 * LICENSE.
 */
private fun JasperPlatformPlayerError.toLicenseServerErrorType(): JasperPlayerErrorType {
    return when (this.code) {
        // Most codes map to the LICENSE_SERVER_MANIFEST_ type with the same suffix. The branches
        // are plain equality checks, so a new license server error needs a line here as well as a
        // JasperPlayerErrorType constant, or it falls to NATIVE_PLAYER.
        JasperLicenseServerErrorType.METHOD_NOT_ALLOWED.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_METHOD_NOT_ALLOWED
        JasperLicenseServerErrorType.OBJECT_NOT_FOUND.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OBJECT_NOT_FOUND
        JasperLicenseServerErrorType.UNAUTHORIZED_PROXY.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_UNAUTHORIZED_PROXY
        JasperLicenseServerErrorType.MALICIOUS_BEHAVIOR.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_MALICIOUS_BEHAVIOR
        JasperLicenseServerErrorType.MINIMUM_SECURITY_NOT_MET.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_MINIMUM_SECURITY_NOT_MET
        JasperLicenseServerErrorType.AUTHENTICATION_JWT_REJECTED.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_AUTHENTICATION_JWT_REJECTED
        JasperLicenseServerErrorType.AUTHENTICATION_SERVER_ERROR.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_AUTHENTICATION_SERVER_ERROR
        JasperLicenseServerErrorType.AUTHORIZATION.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_AUTHORIZATION
        JasperLicenseServerErrorType.GEOLOCATION_REGION_BLOCKED.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_GEOLOCATION_REGION_BLOCKED
        JasperLicenseServerErrorType.GEOLOCATION_IP_BLOCKED.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_GEOLOCATION_IP_BLOCKED
        JasperLicenseServerErrorType.CONCURRENCY.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_CONCURRENCY
        JasperLicenseServerErrorType.CONTENT_NOT_AVAILABLE_FOR_OFFLINE_DOWNLOAD.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_CONTENT_NOT_AVAILABLE_FOR_OFFLINE_DOWNLOAD
        JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_DENIED_ACCOUNT_RESTRICTION.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_DENIED_ACCOUNT_RESTRICTION
        JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_SERVICE_UNAVAILABLE.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_SERVICE_UNAVAILABLE
        JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_UNAVAILABLE_FOR_ACCOUNT.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_UNAVAILABLE_FOR_ACCOUNT
        JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_MAXIMUM_ACTIVE_DEVICE_LIMIT_REACHED.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_MAXIMUM_ACTIVE_DEVICE_LIMIT_REACHED
        JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_MAXIMUM_UNIQUE_DEVICE_LIMIT_REACHED.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_MAXIMUM_UNIQUE_DEVICE_LIMIT_REACHED
        JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_MAXIMUM_DOWNLOAD_LIMIT_REACHED.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_MAXIMUM_DOWNLOAD_LIMIT_REACHED
        JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_CONTENT_EXPIRED.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_CONTENT_EXPIRED
        JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_UNAUTHORIZED_REQUEST.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_UNAUTHORIZED_REQUEST
        JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_NO_DOWNLOAD_CYCLE_FOR_ACCOUNT.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_NO_DOWNLOAD_CYCLE_FOR_ACCOUNT
        JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_ITEM_NOT_FOUND.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_ITEM_NOT_FOUND
        JasperLicenseServerErrorType.NOT_IN_WINDOW.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_NOT_IN_WINDOW
        JasperLicenseServerErrorType.ASSET_DOES_NOT_EXIST.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_ASSET_DOES_NOT_EXIST
        JasperLicenseServerErrorType.REQUEST_DENIED.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_REQUEST_DENIED
        JasperLicenseServerErrorType.MISSING_JWT.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_MISSING_JWT
        JasperLicenseServerErrorType.SERVICE_UNAVAILABLE.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_SERVICE_UNAVAILABLE
        JasperLicenseServerErrorType.UNPROCESSABLE_ENTITY.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_UNPROCESSABLE_ENTITY
        // From here the targets drop MANIFEST from the name, and these six codes map to
        // LICENSE_SERVER_ types instead.
        JasperLicenseServerErrorType.INVALID_REQUEST.code -> JasperPlayerErrorType.LICENSE_SERVER_INVALID_REQUEST
        JasperLicenseServerErrorType.INCOMPLETE_REQUEST.code -> JasperPlayerErrorType.LICENSE_SERVER_INCOMPLETE_REQUEST
        JasperLicenseServerErrorType.CONTENT_NOT_IN_WINDOW.code -> JasperPlayerErrorType.LICENSE_SERVER_CONTENT_NOT_IN_WINDOW
        JasperLicenseServerErrorType.REQUEST_REJECTED_AT_SOURCE.code -> JasperPlayerErrorType.LICENSE_SERVER_REQUEST_REJECTED_AT_SOURCE
        JasperLicenseServerErrorType.STITCHER_UNAVAILABLE.code -> JasperPlayerErrorType.LICENSE_SERVER_STITCHER_UNAVAILABLE
        JasperLicenseServerErrorType.MARIS_UNAVAILABLE.code -> JasperPlayerErrorType.LICENSE_SERVER_MARIS_UNAVAILABLE
        else -> JasperPlayerErrorType.NATIVE_PLAYER
    }
}

/**
 * Translates the platform player's error type to the shared enum, mostly by matching names one to
 * one, and feeds the type field of toJasperPlayerError. Only the LICENSE branch consults the
 * numeric code; every other branch ignores it. Any type without a branch here becomes
 * NATIVE_PLAYER.
 */
val JasperPlatformPlayerError.getJasperPlayerErrorType: JasperPlayerErrorType
    get() = when (this.type) {
        JasperPlatformPlayerErrorType.AIRPLAY_UNAVAILABLE -> JasperPlayerErrorType.AIRPLAY_UNAVAILABLE
        JasperPlatformPlayerErrorType.HTTP_UNAUTHORIZED -> JasperPlayerErrorType.HTTP_UNAUTHORIZED
        JasperPlatformPlayerErrorType.HTTP_NOT_FOUND -> JasperPlayerErrorType.HTTP_NOT_FOUND
        JasperPlatformPlayerErrorType.HTTP_INTERNAL_SERVER -> JasperPlayerErrorType.HTTP_INTERNAL_SERVER
        JasperPlatformPlayerErrorType.DRM -> JasperPlayerErrorType.DRM
        JasperPlatformPlayerErrorType.DRM_EXPIRED -> JasperPlayerErrorType.DRM_EXPIRED
        JasperPlatformPlayerErrorType.DRM_OUTPUT_RESTRICTED -> JasperPlayerErrorType.DRM_OUTPUT_RESTRICTED
        JasperPlatformPlayerErrorType.DRM_USABLE_IN_FUTURE -> JasperPlayerErrorType.DRM_USABLE_IN_FUTURE
        JasperPlatformPlayerErrorType.DRM_DEGRADED -> JasperPlayerErrorType.DRM_DEGRADED
        JasperPlatformPlayerErrorType.LIVE_STREAM_TIMEOUT -> JasperPlayerErrorType.LIVE_STREAM_TIMEOUT
        JasperPlatformPlayerErrorType.SETUP -> JasperPlayerErrorType.SETUP
        JasperPlatformPlayerErrorType.CONNECTION_LOST -> JasperPlayerErrorType.CONNECTION_LOST
        JasperPlatformPlayerErrorType.NETWORK_TIMEOUT -> JasperPlayerErrorType.NETWORK_TIMEOUT
        JasperPlatformPlayerErrorType.TIMEOUT -> JasperPlayerErrorType.TIMEOUT
        JasperPlatformPlayerErrorType.MEDIA_SOURCE -> JasperPlayerErrorType.MEDIA_SOURCE
        JasperPlatformPlayerErrorType.MEDIA_CODEC -> JasperPlayerErrorType.MEDIA_CODEC
        // A LICENSE error expands into one of many license server types chosen by code. For
        // example, a LICENSE error whose code equals CONCURRENCY.code becomes
        // LICENSE_SERVER_MANIFEST_CONCURRENCY, and one with an unlisted code becomes
        // NATIVE_PLAYER.
        JasperPlatformPlayerErrorType.LICENSE -> {
            this.toLicenseServerErrorType()
        }
        // LICENSE_EXPIRED is mapped directly and never goes through the code lookup, so its code
        // survives only in platformCode.
        JasperPlatformPlayerErrorType.LICENSE_EXPIRED -> JasperPlayerErrorType.LICENSE_EXPIRED
        else -> JasperPlayerErrorType.NATIVE_PLAYER
    }
