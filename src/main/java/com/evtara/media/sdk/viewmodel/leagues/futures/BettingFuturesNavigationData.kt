/*
 * A serializable bundle of optional futures-screen settings: sport, league id, page sections,
 * selection and dialog-dismiss flags, link configuration and a sponsor confirmation dialog.
 */
package com.evtara.media.sdk.viewmodel.leagues.futures

import com.evtara.media.sdk.model.configuration.navigation.page.FuturesPage
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.widgets.BettingConfirmationDialogConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.FanDuelLinksConfiguration
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys deserialize to null or false.
 */
@Serializable
data class BettingFuturesNavigationData(
  val sportType: Sport? = null,
  val leagueDatacrunchId: String? = null,
  val sections: List<FuturesPage.Section>? = null,
  val selectionEnabled: Boolean = false,
  val dialogDismissEnabled: Boolean = false,
  val fanDuelLinksConfiguration: FanDuelLinksConfiguration? = null,

  val sponsorDialog: BettingConfirmationDialogConfiguration? = null
)
