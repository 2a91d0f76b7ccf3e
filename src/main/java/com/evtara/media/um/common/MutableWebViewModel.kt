/*
 * Web view model configured by assigning callback properties. The interface overrides delegate to
 * those callbacks, and loading progress is forwarded to a lazily created progress view model.
 */
package com.evtara.media.um.common

import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

open class MutableWebViewModel: MutableViewModel(), WebViewModel {
    override var url: Publisher<String> = Publishers.empty()
    override val loading: MutableProgressViewModel
            by lazy {
                loading { }
            }
    var shouldOpenUrlInBrowser: ((url: String) -> Boolean)? = null
    var onPageFinished: ((url: String) -> Any)? = null

    /**
     * With no callback assigned this returns false, so every URL stays in the web view.
     */
    override fun shouldOpenUrlInBrowser(url: String): Boolean = shouldOpenUrlInBrowser?.invoke(url) ?: false
    override fun onPageFinished(url: String) {
        onPageFinished?.invoke(url)
    }

    override fun setLoadingProgress(progressValue: Int) {
        loading.setProgressValue(progressValue)
    }
}
