package com.evtara.media.sdk.model.configuration.sports.widgets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The betting widget. A sponsor's link opens as its visitSponsorNavigationType says, through sponsorDialog
 * when that is a confirmation.
 */
@Serializable
@SerialName(BettingConfiguration.TYPE_NAME)
data class BettingConfiguration(
    override val sports: Map<String, SportConfiguration> = emptyMap(),
    override val nextGenSports: Map<String, SportConfiguration> = emptyMap(),
    val fanDuelLinksConfiguration: FanDuelLinksConfiguration = FanDuelLinksConfiguration.EMPTY,
    val sponsorDialog: BettingConfirmationDialogConfiguration = BettingConfirmationDialogConfiguration.EMPTY,
    val dialogDismissEnabled: Boolean = true,
    @SerialName("visitSponsorNavigationType")
    private val rawVisitSponsorNavigationType: String? = VisitSponsorNavigationType.CONFIRMATION_DIALOG.customKey,
) : WidgetsConfiguration<BettingConfiguration.SportConfiguration>() {

    @Transient
    override val type = TYPE_NAME

    @Transient
    val visitSponsorNavigationType: VisitSponsorNavigationType =
        VisitSponsorNavigationType.values().firstOrNull { it.customKey.equals(rawVisitSponsorNavigationType ?: "", true) }
            ?: VisitSponsorNavigationType.CONFIRMATION_DIALOG

    @Serializable
    class SportConfiguration : WidgetsSportConfiguration, java.io.Serializable

    companion object {
        const val TYPE_NAME = "Betting"

        val EMPTY = BettingConfiguration()
    }
}
