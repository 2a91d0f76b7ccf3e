/*
 * Button contract that adds a Boolean stream telling whether the button's work is in progress.
 */
package com.evtara.media.um.viewmodel.common

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
interface UmLoadingButtonViewModel : ButtonViewModel {
    val loading: Publisher<Boolean>
}
