/*
 * View model contract publishing an Int progress stream, updated through setProgressValue.
 */
package com.evtara.media.um.common

import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface UmProgressViewModel : ViewModel {
    val progress: Publisher<Int>

    fun setProgressValue(value: Int)
}
