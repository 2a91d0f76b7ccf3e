/*
 * Describes one team-leaders stat row: a title plus one player entry for each side, each with an
 * image, color, value, name and tap action.
 */
package com.evtara.media.sdk.usecase.widgets

import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class TeamLeadersStatData(
    val title: String,
    val leftPlayer: Player,
    val rightPlayer: Player
) {
    /**
     * This nested Player is separate from the datacrunch Player model. Its value is a String, so
     * any number formatting must happen before construction.
     */
    @Instrumented
    data class Player(
        val imageUrl: String,
        val color: Color,
        val value: String,
        val name: String,
        val action: ViewModelAction
    )
}
