/*
 * A button view model with a light-contrast flag that views can observe.
 */
package com.evtara.media.sdk.viewmodel.components.mutable

import com.evtara.media.sdk.viewmodel.components.ContrastButtonViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import org.reactivestreams.Publisher

internal class MutableContrastButtonViewModel : MutableButtonViewModel(), ContrastButtonViewModel {
    /**
     * Defaults to a one-value stream of false, so the button uses regular contrast unless this is
     * reassigned.
     */
    override var lightContrast: Publisher<Boolean> = just(false)
}
