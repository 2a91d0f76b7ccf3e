/*
 * Holds one soccer substitution as a serializable play and converts it to the NextGenSubstitution
 * form. Every field is optional and defaults to null.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.datacrunch.Player
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class Substitution(
    override val player: Player? = null,
    override val competitorId: Int? = null,
    override val formattedTime: String? = null,
    override val time: String? = null,
    override val half: Int? = null,
    val playerOut: Player? = null
) : SoccerPlay {

    /**
     * Maps half to period, player to playerDetails, playerOut to replacedPlayerDetails and
     * formattedTime to time. The raw time and competitorId are not carried over.
     */
    internal fun toNextGen(): NextGenSubstitution {
        return NextGenSubstitution(
            period = half,
            playerDetails = player,
            replacedPlayerDetails = playerOut,
            time = formattedTime
        )
    }
}
