/*
 * Carries a failed HTTP call's API id, call id and response exception, plus optional manifest
 * request data.
 */
package ca.zenvazo.jasper.api.exceptions

import com.dralanor.trikot.http.HttpResponseException

open class HttpApiException(
    open val apiId: String,
    open val callId: String? = "",
    override val cause: HttpResponseException,
    val manifestRequestData: ManifestRequestData? = null
) : Throwable(cause) {

    /**
     * Builds a new plain HttpApiException that keeps the ids and cause and replaces any earlier
     * manifest request data.
     */
    fun withManifestRequestData(contentId: String, contentPackageId: String, encryptedLocation: String? = null) = HttpApiException(
        apiId = apiId,
        callId = callId,
        cause = cause,
        manifestRequestData = ManifestRequestData(contentId, contentPackageId, encryptedLocation)
    )
}
