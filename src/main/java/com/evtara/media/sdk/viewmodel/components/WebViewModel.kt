/*
 * Declares what a web screen view model exposes: a progress child, a stream of URLs to load, and
 * callbacks for page and link events.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface WebViewModel : ViewModel {
    val loading: ProgressViewModel
    val url: Publisher<String>
    fun onPageFinished(url: String)
    fun setLoadingProgress(progressValue: Int)
    fun shouldOpenUrlInBrowser(url: String): Boolean
}
