/*
 * Holds the settings for the PreviousMatchups widget, read through kotlinx.serialization and also
 * usable with Java serialization. Raw JSON values are stored as given, and transient properties
 * derive typed values from them at construction.
 */
package com.evtara.media.sdk.model.configuration.sports.widgets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The JSON key visitSponsorNavigationType fills rawVisitSponsorNavigationType, and a missing key
 * gets the confirmation dialog's customKey.
 */
@Serializable
@SerialName("PreviousMatchups")
data class PreviousMatchupsConfiguration(
    override val sports: Map<String, SportConfiguration>,
    override val nextGenSports: Map<String, SportConfiguration> = emptyMap(),
    val maxPlayersPerPage: Int = 5,
    val fanDuelLinksConfiguration: FanDuelLinksConfiguration,
    val sponsorDialog: BettingConfirmationDialogConfiguration,
    val dialogDismissEnabled: Boolean = true,
    @SerialName("visitSponsorNavigationType")
    val rawVisitSponsorNavigationType: String? = VisitSponsorNavigationType.CONFIRMATION_DIALOG.customKey
) : WidgetsConfiguration<PreviousMatchupsConfiguration.SportConfiguration>(), java.io.Serializable {

    companion object {
        /**
         * Uses the constructor defaults, with empty sport maps and the EMPTY forms of both nested
         * configurations.
         */
        val EMPTY = PreviousMatchupsConfiguration(
            sports = mapOf(),
            nextGenSports = mapOf(),
            maxPlayersPerPage = 5,
            fanDuelLinksConfiguration = FanDuelLinksConfiguration.EMPTY,
            sponsorDialog = BettingConfirmationDialogConfiguration.EMPTY,
            dialogDismissEnabled = true,
            rawVisitSponsorNavigationType = VisitSponsorNavigationType.CONFIRMATION_DIALOG.customKey
        )

        const val INIT_TAB_ID = "INIT_TAB_ID"
        const val FIRST_COMPETITOR_TAB_ID = "FIRST_COMPETITOR"
        const val SECOND_COMPETITOR_TAB_ID = "SECOND_COMPETITOR"
        const val HEAD_TO_HEAD_TAB_ID = "HEAD_TO_HEAD"
    }

    @Transient
    override val type: String = "PreviousMatchups"

    /**
     * Declares no properties of its own, so each sports entry carries only what
     * WidgetsSportConfiguration defines.
     */
    @Serializable
    class SportConfiguration : WidgetsSportConfiguration, java.io.Serializable

    /**
     * Always INIT_TAB_ID and never read from input.
     */
    @Transient
    val initialTabKey = INIT_TAB_ID

    // Unknown or missing keys fall back to the confirmation dialog
    @Transient
    val visitSponsorNavigationType = VisitSponsorNavigationType.entries.find {
        (rawVisitSponsorNavigationType ?: "").equals(it.customKey, ignoreCase = true)
    } ?: VisitSponsorNavigationType.CONFIRMATION_DIALOG
}
