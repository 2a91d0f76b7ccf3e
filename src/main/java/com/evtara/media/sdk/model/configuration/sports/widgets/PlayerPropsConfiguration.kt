package com.evtara.media.sdk.model.configuration.sports.widgets

import com.evtara.media.sdk.model.configuration.KeyedLabel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The player props widget: the categories of props for each sport, the page size and the game's betting page. A sponsor's link opens as its visitSponsorNavigationType says, through sponsorDialog
 * when that is a confirmation.
 */
@Serializable
@SerialName(PlayerPropsConfiguration.TYPE_NAME)
data class PlayerPropsConfiguration(
    override val sports: Map<String, SportConfiguration> = emptyMap(),
    override val nextGenSports: Map<String, SportConfiguration> = emptyMap(),
    val maxPlayersPerPage: Int = 5,
    val gameBettingUrl: String? = null,
    val fanDuelLinksConfiguration: FanDuelLinksConfiguration = FanDuelLinksConfiguration.EMPTY,
    val sponsorDialog: BettingConfirmationDialogConfiguration = BettingConfirmationDialogConfiguration.EMPTY,
    val dialogDismissEnabled: Boolean = true,
    @SerialName("visitSponsorNavigationType")
    private val rawVisitSponsorNavigationType: String? = VisitSponsorNavigationType.CONFIRMATION_DIALOG.customKey,
) : WidgetsConfiguration<PlayerPropsConfiguration.SportConfiguration>() {

    @Transient
    override val type = TYPE_NAME

    @Transient
    val visitSponsorNavigationType: VisitSponsorNavigationType =
        VisitSponsorNavigationType.values().firstOrNull { it.customKey.equals(rawVisitSponsorNavigationType ?: "", true) }
            ?: VisitSponsorNavigationType.CONFIRMATION_DIALOG

    @Serializable
    data class SportConfiguration(
        val categories: List<KeyedLabel> = emptyList(),
    ) : WidgetsSportConfiguration, java.io.Serializable

    companion object {
        const val TYPE_NAME = "PlayerProps"

        val EMPTY = PlayerPropsConfiguration()
    }
}
