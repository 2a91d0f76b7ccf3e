package com.evtara.media.sdk.model.configuration.sports.widgets

import com.evtara.media.sdk.model.configuration.KeyedLabel
import com.evtara.media.sdk.serialization.EnumWithCustomKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The most profitable teams widget: for each sport, its tabs, categories and page size. A sponsor's link opens as its visitSponsorNavigationType says, through sponsorDialog
 * when that is a confirmation.
 */
@Serializable
@SerialName(MostProfitableTeamsConfiguration.TYPE_NAME)
data class MostProfitableTeamsConfiguration(
    override val sports: Map<String, SportConfiguration> = emptyMap(),
    override val nextGenSports: Map<String, SportConfiguration> = emptyMap(),
    val fanDuelLinksConfiguration: FanDuelLinksConfiguration = FanDuelLinksConfiguration.EMPTY,
    val sponsorDialog: BettingConfirmationDialogConfiguration = BettingConfirmationDialogConfiguration.EMPTY,
    val dialogDismissEnabled: Boolean = true,
    @SerialName("visitSponsorNavigationType")
    private val rawVisitSponsorNavigationType: String? = VisitSponsorNavigationType.CONFIRMATION_DIALOG.customKey,
) : WidgetsConfiguration<MostProfitableTeamsConfiguration.SportConfiguration>() {

    @Transient
    override val type = TYPE_NAME

    @Transient
    val visitSponsorNavigationType: VisitSponsorNavigationType =
        VisitSponsorNavigationType.values().firstOrNull { it.customKey.equals(rawVisitSponsorNavigationType ?: "", true) }
            ?: VisitSponsorNavigationType.CONFIRMATION_DIALOG

    @Serializable
    data class SportConfiguration(
        val maxTeamsPerPage: Int = 10,
        val tabs: List<Tab> = emptyList(),
        val categories: List<KeyedLabel> = emptyList(),
    ) : WidgetsSportConfiguration, java.io.Serializable {

        /** A tab by its id; the over/under id shows over/under rows, any other money-line rows. */
        @Serializable
        data class Tab(
            val id: String,
            val title: String,
            val accessibilityLabel: String? = null,
        ) : java.io.Serializable {
            /** The api key this tab's id names; null for an id that names none. */
            @Transient
            val apiKey: ApiKey? = ApiKey.entries.firstOrNull { it.customKey == id }

            enum class ApiKey(override val customKey: String) : EnumWithCustomKey<String> {
                MONEY_LINE("moneyLine"),
                OVER_UNDER("overUnder"),
            }
        }
    }

    companion object {
        const val TYPE_NAME = "MostProfitableTeams"

        val EMPTY = MostProfitableTeamsConfiguration()
    }
}
