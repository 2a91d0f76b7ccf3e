package ca.zenvazo.jasper.api.dataprivacy

import kotlinx.serialization.Serializable

/**
 * The user's data privacy consents, as the host application sets them. A consent that was not
 * given either way is `null`.
 */
@Serializable
data class JasperDataPrivacyConfiguration(
    val personalization: Boolean? = null,
    val analytics: Boolean? = null,
    val advertising: Boolean? = null,
    val geolocation: Boolean? = null
) {
    companion object {
        /** No consent known. */
        val none = JasperDataPrivacyConfiguration()
    }
}
