/*
 * Declares the bindable content of a player header: an accent color stream, two image view models
 * and three label view models, exposed on top of the ViewModel contract.
 */
package com.evtara.media.sdk.viewmodel.playerdetails

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface PlayerDetailsHeaderInfoContentViewModel : ViewModel {
    val colorAccent: Publisher<Color>
    val headshot: ImageViewModel
    val teamLogo: ImageViewModel
    val baseInfo: LabelViewModel
    val name: LabelViewModel
    val draftInfo: LabelViewModel
}
