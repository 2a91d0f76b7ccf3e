package com.evtara.media.sdk.model.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import com.evtara.media.sdk.model.configuration.sports.widgets.BettingConfirmationDialogConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.FanDuelLinksConfiguration
import com.evtara.media.sdk.model.configuration.tutorial.TutorialConfiguration
import kotlinx.serialization.Serializable

/**
 * The bet slip: off unless enabled; its empty-state texts, the sponsor's links and confirmation
 * dialog, the leagues offered from its menu, the settings' learn-more texts and its tutorial.
 */
@OverrideSerializer
@Serializable
data class BettingSlipConfiguration(
    val emptyContent: EmptyContent? = null,
    val footNotes: String? = null,
    val enabled: Boolean = false,
    val linksConfiguration: FanDuelLinksConfiguration = FanDuelLinksConfiguration.EMPTY,
    val sponsorDialog: BettingConfirmationDialogConfiguration = BettingConfirmationDialogConfiguration.EMPTY,
    val bettingLeagues: List<BettingLeague> = emptyList(),
    val settingsLearnMore: SettingsLearnMore = SettingsLearnMore.EMPTY,
    val betSlipTutorial: TutorialConfiguration? = null,
) : java.io.Serializable {

    @Serializable
    data class EmptyContent(
        val heading: String? = null,
        val subheading: String? = null,
        val subheadingEmphasis: String? = null,
    ) : java.io.Serializable

    /** A league listed in the bet slip's menu, opened through its deeplink. */
    @Serializable
    data class BettingLeague(
        val datacrunchId: String,
        val deeplink: String,
    ) : java.io.Serializable

    @Serializable
    data class SettingsLearnMore(
        val title: String,
        val body: String,
    ) : java.io.Serializable {
        companion object {
            val EMPTY = SettingsLearnMore(title = "", body = "")
        }
    }
}
