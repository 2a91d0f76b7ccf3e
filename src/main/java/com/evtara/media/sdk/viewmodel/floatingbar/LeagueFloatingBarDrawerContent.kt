/*
 * Holds the ad data for the league floating bar drawer: ad info strings, the insertion
 * configuration, and an optional default ad unit that stays null unless given.
 */
package com.evtara.media.sdk.viewmodel.floatingbar

import com.evtara.media.sdk.usecase.viewdata.AdInsertionConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public data class LeagueFloatingBarDrawerContent(
    val adInfo: List<String>,
    val adInsertionConfiguration: AdInsertionConfiguration,
    val defaultAdUnit: String? = null
)
