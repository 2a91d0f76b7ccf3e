/*
 * A loading view model with a title label and a dark-theme flag fixed at construction.
 */
package com.evtara.media.sdk.viewmodel.components.mutable

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel
import com.evtara.media.sdk.viewmodel.components.label
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

open class MutableLoadingViewModel(
    text: Publisher<String> = just(""),
    override val useDarkTheme: Boolean = false,
) : MutableViewModel(), LoadingViewModel {
    override val title = label {
        this.text = text
    }
}
