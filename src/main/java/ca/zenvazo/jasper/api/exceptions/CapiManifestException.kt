package ca.zenvazo.jasper.api.exceptions

import ca.zenvazo.jasper.api.capi.models.CapiManifestResponse

import com.dralanor.trikot.http.HttpResponseException

/**
 * Couples a manifest response and its request data with the HTTP failure, which is also its
 * Throwable cause.
 */
data class CapiManifestException(
    val capiManifestResponse: CapiManifestResponse,
    val manifestRequestData: ManifestRequestData,
    override val cause: HttpResponseException
) : Throwable(cause)
