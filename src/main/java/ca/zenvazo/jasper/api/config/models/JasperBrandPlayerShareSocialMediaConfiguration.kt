package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Sharing a content on social media.
 */
@Serializable
data class JasperBrandPlayerShareSocialMediaConfiguration(
    val enabled: Boolean? = null,
    val facebookEnabled: Boolean? = null,
    val linkedInEnabled: Boolean? = null,
    val twitterEnabled: Boolean? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandPlayerShareSocialMediaConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandPlayerShareSocialMediaConfiguration?.mergeWith(other: JasperBrandPlayerShareSocialMediaConfiguration): JasperBrandPlayerShareSocialMediaConfiguration {
    if (this == null) return other
    return JasperBrandPlayerShareSocialMediaConfiguration(
        enabled = other.enabled ?: enabled,
        facebookEnabled = other.facebookEnabled ?: facebookEnabled,
        linkedInEnabled = other.linkedInEnabled ?: linkedInEnabled,
        twitterEnabled = other.twitterEnabled ?: twitterEnabled,
    )
}

// A network's share button shows when social sharing is on and that network is not turned off.

fun JasperBrandPlayerShareSocialMediaConfiguration?.isFacebookEnabled(): Boolean =
    this?.enabled == true && facebookEnabled != false

fun JasperBrandPlayerShareSocialMediaConfiguration?.isLinkedInEnabled(): Boolean =
    this?.enabled == true && linkedInEnabled != false

fun JasperBrandPlayerShareSocialMediaConfiguration?.isTwitterEnabled(): Boolean =
    this?.enabled == true && twitterEnabled != false
