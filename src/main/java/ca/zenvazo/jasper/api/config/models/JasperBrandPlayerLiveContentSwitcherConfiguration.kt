package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * The content switcher of live content.
 */
@Serializable
data class JasperBrandPlayerLiveContentSwitcherConfiguration(
    val isEnabled: Boolean? = null,
    val enabledForLiveSchedule: Boolean? = null,
    val enableUpselling: Boolean? = null,
    val displayUnsubscribedContent: Boolean? = null,
    /** The content collection the live switcher lists. */
    val collectionId: String? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandPlayerLiveContentSwitcherConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandPlayerLiveContentSwitcherConfiguration?.mergeWith(other: JasperBrandPlayerLiveContentSwitcherConfiguration): JasperBrandPlayerLiveContentSwitcherConfiguration {
    if (this == null) return other
    return JasperBrandPlayerLiveContentSwitcherConfiguration(
        isEnabled = other.isEnabled ?: isEnabled,
        enabledForLiveSchedule = other.enabledForLiveSchedule ?: enabledForLiveSchedule,
        enableUpselling = other.enableUpselling ?: enableUpselling,
        displayUnsubscribedContent = other.displayUnsubscribedContent ?: displayUnsubscribedContent,
        collectionId = other.collectionId ?: collectionId,
    )
}

/** Whether the switcher offers the content the user is not subscribed to, with an upsell. */
val JasperBrandPlayerLiveContentSwitcherConfiguration?.shouldEnableUpselling: Boolean
    get() = this?.enableUpselling == true

/** Unset, or no section, counts as false. */
val JasperBrandPlayerLiveContentSwitcherConfiguration?.isEnabled: Boolean
    get() = this?.isEnabled ?: false

@JvmName("isEnabledOrDefault")
fun JasperBrandPlayerLiveContentSwitcherConfiguration?.isEnabled(): Boolean = isEnabled
