package com.evtara.media.sdk.model.configuration.sports.widgets

import com.evtara.media.sdk.serialization.EnumWithCustomKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The advanced betting widget: for each sport, its tabs of odds (opening, current, live) and
 * whether a draw is offered; the game's betting page and the sponsor's links.
 */
@Serializable
@SerialName(AdvancedBettingConfiguration.TYPE_NAME)
data class AdvancedBettingConfiguration(
    override val sports: Map<String, SportConfiguration> = emptyMap(),
    override val nextGenSports: Map<String, SportConfiguration> = emptyMap(),
    val gameBettingUrl: String? = null,
    val fanDuelLinksConfiguration: FanDuelLinksConfiguration = FanDuelLinksConfiguration.EMPTY,
) : WidgetsConfiguration<AdvancedBettingConfiguration.SportConfiguration>() {

    @Transient
    override val type = TYPE_NAME

    @Serializable
    data class SportConfiguration(
        val tabs: List<Tab> = emptyList(),
        val showDraw: Boolean = false,
    ) : WidgetsSportConfiguration, java.io.Serializable {

        /**
         * A tab of odds; rawApiKey keys its odds in the response and picks its kind. A live-only
         * tab shows only while the event is live.
         */
        @Serializable
        data class Tab(
            val id: String,
            val title: String,
            @SerialName("apiKey")
            val rawApiKey: String = "",
            val liveOnly: Boolean = false,
            @SerialName("style")
            private val rawStyle: String? = null,
        ) : java.io.Serializable {
            @Transient
            val apiKey: ApiKey = ApiKey.entries.firstOrNull { it.customKey.equals(rawApiKey, true) } ?: ApiKey.UNKNOWN

            /** The text style of the tab's odds, by its key; no key is the default style. */
            val style: Style
                get() = Style(rawStyle)

            data class Style(val customKey: String?) : java.io.Serializable

            enum class ApiKey(override val customKey: String) : EnumWithCustomKey<String> {
                OPENING("opening"),
                CURRENT("current"),
                LIVE("live"),
                UNKNOWN(""),
            }
        }
    }

    companion object {
        const val TYPE_NAME = "AdvancedBetting"

        val EMPTY = AdvancedBettingConfiguration()
    }
}
