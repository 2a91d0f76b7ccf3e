/*
 * Filter state for the sports tracker, held as an immutable data class.
 */
package com.evtara.media.sdk.usecase.sportstracker

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Every field defaults to null, so omitted filters stay unset.
 */
@Instrumented
data class TrackerFilterViewData(
    val selectedCompetitorSeoIdentifier: String? = null,
    val selectedSeason: Int? = null,
    val selectedRound: Int? = null,
    val selectedPosition: String? = null,
    val selectedAcquisitionType: String? = null,
    val selectedContractType: String? = null,
    val searchText: String? = null
)
