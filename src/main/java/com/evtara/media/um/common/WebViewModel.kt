/*
 * Web view model contract: it publishes the URL, holds a progress view model, and takes
 * page-finished, progress and open-in-browser calls.
 */
package com.evtara.media.um.common

import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface WebViewModel : ViewModel {
    val loading: UmProgressViewModel
    val url: Publisher<String>
    fun onPageFinished(url: String)
    fun setLoadingProgress(progressValue: Int)
    fun shouldOpenUrlInBrowser(url: String): Boolean
}
