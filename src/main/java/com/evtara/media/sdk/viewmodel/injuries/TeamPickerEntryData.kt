package com.evtara.media.sdk.viewmodel.injuries

import com.evtara.media.sdk.usecase.PickerData
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Pair representing a team.
 *
 * @property competitorId the team competitor id
 * @property displayName the team friendly name
 */
@Instrumented
data class TeamPickerEntryData(
    val competitorId: Int,
    override val displayName: String,
): PickerData
