/*
 * Holds the settings for a last-games widget: per-sport maps, link and sponsor-dialog settings,
 * and a sponsor navigation mode read from a raw string key. The enum value is resolved once at
 * construction, and it and the type are transient, so only the raw fields are serialized.
 */
package com.evtara.media.sdk.model.configuration.sports.widgets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("LastGames")
data class LastGamesConfiguration(
    override val sports: Map<String, SportConfiguration>,
    override val nextGenSports: Map<String, SportConfiguration> = mapOf(),
    val fanDuelLinksConfiguration: FanDuelLinksConfiguration,
    val sponsorDialog: BettingConfirmationDialogConfiguration,
    val dialogDismissEnabled: Boolean = true,
    @SerialName("visitSponsorNavigationType")
    private val rawVisitSponsorNavigationType: String? = VisitSponsorNavigationType.CONFIRMATION_DIALOG.customKey
) : WidgetsConfiguration<LastGamesConfiguration.SportConfiguration>(), java.io.Serializable {

    /**
     * Not written to output and kept equal to the class's serial name.
     */
    @Transient
    override val type: String = "LastGames"

    // Unknown or missing keys fall back to the confirmation dialog.
    @Transient
    val visitSponsorNavigationType: VisitSponsorNavigationType =
        VisitSponsorNavigationType.values().firstOrNull { it.customKey.equals(rawVisitSponsorNavigationType ?: "", true) }
            ?: VisitSponsorNavigationType.CONFIRMATION_DIALOG

    /**
     * Has no properties of its own.
     */
    @Serializable
    class SportConfiguration : WidgetsSportConfiguration, java.io.Serializable

    companion object {
        /**
         * Passes every argument explicitly, matching the constructor defaults apart from the
         * required links and dialog fields.
         */
        val EMPTY = LastGamesConfiguration(
            mapOf(), mapOf(),
            FanDuelLinksConfiguration.EMPTY,
            BettingConfirmationDialogConfiguration.EMPTY,
            true,
            VisitSponsorNavigationType.CONFIRMATION_DIALOG.customKey
        )
    }
}
