/*
 * Backs a web view: the url publisher and both page callbacks are plain properties set by the
 * creator, and loading progress goes to a lazily created progress view model. webView builds an
 * instance and applies a configuring closure to it.
 */
package com.evtara.media.sdk.viewmodel.components.mutable

import com.evtara.media.sdk.viewmodel.components.WebViewModel
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
open class MutableWebViewModel : MutableViewModel(), WebViewModel {

    override var url: Publisher<String> = Publishers.empty()

    override val loading: MutableProgressViewModel by lazy {
        loading {
            // Do nothing
        }
    }

    override fun setLoadingProgress(progressValue: Int) {
        loading.setProgressValue(progressValue)
    }

    open var onPageFinished: ((url: String?) -> Any)? = null

    override fun onPageFinished(url: String) {
        onPageFinished?.invoke(url)
    }

    open var shouldOpenUrlInBrowser: ((url: String?) -> Boolean)? = null

    override fun shouldOpenUrlInBrowser(url: String): Boolean {
        // Without a handler, every URL stays in the web view.
        return shouldOpenUrlInBrowser?.invoke(url) ?: false
    }
}

internal fun webView(closure: (MutableWebViewModel.() -> Unit)): MutableWebViewModel {
    return MutableWebViewModel().also {
        closure.invoke(it)
    }
}
