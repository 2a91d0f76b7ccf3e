package ca.zenvazo.jasper.api.exceptions

/**
 * Identifies the content a manifest request targeted; the encrypted location is optional.
 */
data class ManifestRequestData(
    val contentId: String,
    val contentPackageId: String,
    val encryptedLocation: String? = null
)
