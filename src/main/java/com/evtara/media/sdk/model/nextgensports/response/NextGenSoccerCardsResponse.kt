/*
 * Models a soccer card response decoded by kotlinx.serialization: two competitors plus a list of
 * card entries.
 */
package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.usecase.widgets.NextGenSoccerCard
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so all three JSON keys must be present; cards is read from the cardPlays
 * key.
 */
@Instrumented
@Serializable
data class NextGenSoccerCardsResponse(
    val topCompetitor: Competitor,
    val bottomCompetitor: Competitor,
    @SerialName("cardPlays") val cards: List<NextGenSoccerCard>
)
