package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * The content switcher of on-demand content.
 */
@Serializable
data class JasperBrandPlayerVodContentSwitcherConfiguration(
    val isEnabled: Boolean? = null,
    val enabledForEpisodeSelector: Boolean? = null,
    val enabledForRelatedContent: Boolean? = null,
    val enableUpselling: Boolean? = null,
    val displayUnsubscribedContent: Boolean? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandPlayerVodContentSwitcherConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandPlayerVodContentSwitcherConfiguration?.mergeWith(other: JasperBrandPlayerVodContentSwitcherConfiguration): JasperBrandPlayerVodContentSwitcherConfiguration {
    if (this == null) return other
    return JasperBrandPlayerVodContentSwitcherConfiguration(
        isEnabled = other.isEnabled ?: isEnabled,
        enabledForEpisodeSelector = other.enabledForEpisodeSelector ?: enabledForEpisodeSelector,
        enabledForRelatedContent = other.enabledForRelatedContent ?: enabledForRelatedContent,
        enableUpselling = other.enableUpselling ?: enableUpselling,
        displayUnsubscribedContent = other.displayUnsubscribedContent ?: displayUnsubscribedContent,
    )
}

/** Whether the switcher offers the content the user is not subscribed to, with an upsell. */
val JasperBrandPlayerVodContentSwitcherConfiguration?.shouldEnableUpselling: Boolean
    get() = this?.enableUpselling == true

/** Unset, or no section, counts as false. */
val JasperBrandPlayerVodContentSwitcherConfiguration?.isEnabled: Boolean
    get() = this?.isEnabled ?: false

@JvmName("isEnabledOrDefault")
fun JasperBrandPlayerVodContentSwitcherConfiguration?.isEnabled(): Boolean = isEnabled
