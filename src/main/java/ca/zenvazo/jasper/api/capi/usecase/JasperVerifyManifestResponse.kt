package ca.zenvazo.jasper.api.capi.usecase

/**
 * The outcome of a manifest check: the content API's code, or the HTTP status, and its message.
 */
data class JasperVerifyManifestResponse(
    val code: String?,
    val message: String?,
)
