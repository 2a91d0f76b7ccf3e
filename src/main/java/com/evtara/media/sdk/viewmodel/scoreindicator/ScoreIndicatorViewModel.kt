/*
 * Contract for a score indicator overlay: two team sides, period and live labels, a live icon and
 * a toggle button.
 */
package com.evtara.media.sdk.viewmodel.scoreindicator

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface ScoreIndicatorViewModel : ViewModel {

    /**
     * The collapsed or expanded state is a stream and can change over time, while displayLocation
     * is a single fixed value.
     */
    val displayState: Publisher<DisplayState>
    val displayLocation: DisplayLocation

    val leftTeam: ScoreIndicatorTeamViewModel
    val rightTeam: ScoreIndicatorTeamViewModel

    val period: LabelViewModel
    val liveLabel: LabelViewModel
    val liveIcon: ImageViewModel
    val toggleButton: ButtonViewModel

    fun onReady()

    enum class DisplayState {
        COLLAPSED,
        EXPANDED
    }

    enum class DisplayLocation {
        TOP_LEFT,
        BOTTOM_LEFT
    }
}
