/*
 * Picker entry that pairs a season identifier with the name shown for it.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.sdk.usecase.PickerData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class LeagueLeadersSeasonTypeData(
    val seasonId: String,
    override val displayName: String
) : PickerData
