package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.usecase.widgets.NextGenSubstitution
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * The next-gen substitutions of a soccer game, in game order, with the two teams.
 */
@Instrumented
@Serializable
data class NextGenSubstitutionsResponse(
    val topCompetitor: Competitor,
    val bottomCompetitor: Competitor,
    val substitutions: List<NextGenSubstitution> = emptyList(),
)
