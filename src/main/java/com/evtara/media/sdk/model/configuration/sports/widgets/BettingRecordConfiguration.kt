package com.evtara.media.sdk.model.configuration.sports.widgets

import com.evtara.media.sdk.serialization.EnumWithCustomKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The betting record widget: for each sport, its tabs of records. A sponsor's link opens as its visitSponsorNavigationType says, through sponsorDialog
 * when that is a confirmation.
 */
@Serializable
@SerialName(BettingRecordConfiguration.TYPE_NAME)
data class BettingRecordConfiguration(
    override val sports: Map<String, SportConfiguration> = emptyMap(),
    override val nextGenSports: Map<String, SportConfiguration> = emptyMap(),
    val fanDuelLinksConfiguration: FanDuelLinksConfiguration = FanDuelLinksConfiguration.EMPTY,
    val sponsorDialog: BettingConfirmationDialogConfiguration = BettingConfirmationDialogConfiguration.EMPTY,
    val dialogDismissEnabled: Boolean = true,
    @SerialName("visitSponsorNavigationType")
    private val rawVisitSponsorNavigationType: String? = VisitSponsorNavigationType.CONFIRMATION_DIALOG.customKey,
) : WidgetsConfiguration<BettingRecordConfiguration.SportConfiguration>() {

    @Transient
    override val type = TYPE_NAME

    @Transient
    val visitSponsorNavigationType: VisitSponsorNavigationType =
        VisitSponsorNavigationType.values().firstOrNull { it.customKey.equals(rawVisitSponsorNavigationType ?: "", true) }
            ?: VisitSponsorNavigationType.CONFIRMATION_DIALOG

    @Serializable
    data class SportConfiguration(
        val tabs: List<Tab> = emptyList(),
    ) : WidgetsSportConfiguration, java.io.Serializable {

        /** A tab of records; its apiKey picks the records (money line, spread or over/under). */
        @Serializable
        data class Tab(
            val title: String,
            val accessibilityLabel: String? = null,
            @SerialName("apiKey")
            val rawApiKey: String = "",
        ) : java.io.Serializable {
            @Transient
            val apiKey: ApiKey = ApiKey.entries.firstOrNull { it.customKey.equals(rawApiKey, true) } ?: ApiKey.UNKNOWN

            enum class ApiKey(override val customKey: String) : EnumWithCustomKey<String> {
                MONEY_LINE("moneyLine"),
                SPREAD("spread"),
                OVER_UNDER("overUnder"),
                UNKNOWN(""),
            }
        }
    }

    companion object {
        const val TYPE_NAME = "BettingRecord"

        val EMPTY = BettingRecordConfiguration()
    }
}
