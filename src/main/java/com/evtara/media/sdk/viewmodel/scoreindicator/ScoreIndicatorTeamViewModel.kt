/*
 * Contract for one team's side of a score indicator: text labels for score and name, a logo image,
 * and a streamed team colour.
 */
package com.evtara.media.sdk.viewmodel.scoreindicator

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import org.reactivestreams.Publisher

interface ScoreIndicatorTeamViewModel : ViewModel {
    val score: LabelViewModel
    val name: LabelViewModel
    val logo: ImageViewModel
    val color: Publisher<Color>
}
