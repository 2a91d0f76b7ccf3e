/*
 * Text input view model extended with an icon image and an icon alignment. The alignment comes
 * through a Publisher, so it can change over time.
 */
package com.evtara.media.um.viewmodel.component

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface UmInputTextWithIconViewModel : InputTextViewModel {
    val icon: ImageViewModel
    val iconAlignment: Publisher<Alignment>
}
