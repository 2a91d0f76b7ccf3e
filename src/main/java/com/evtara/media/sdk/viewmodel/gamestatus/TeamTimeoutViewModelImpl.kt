/*
 * Colors one timeout indicator: the team color when the timeout is available, otherwise a default
 * color that falls back to the disabled football timeout color.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.sdk.constants.Colors
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class TeamTimeoutViewModelImpl(
    isAvailable: Boolean,
    teamColor: Color,
    defaultColor: Color = Colors.FOOTBALL_GAME_STATUS_TIMEOUT_DISABLED_HEX_COLOR
) : MutableViewModel(), TeamTimeoutViewModel {
    /**
     * Fixed at construction as a single emitted value; a change in availability needs a new
     * instance.
     */
    override var backgroundColor: Publisher<StateSelector<Color>> = if (isAvailable) {
        just(StateSelector(teamColor))
    } else {
        just(StateSelector(defaultColor))
    }
    override var comparableId: String = backgroundColor.toString()
}
