package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ButtonViewModel
import org.reactivestreams.Publisher

/**
 * A button with a loading state.
 */
public interface LoadingButtonViewModel : ButtonViewModel {
    /**
     * A stream, so the loading state can change after the button is built.
     */
    public val loading: Publisher<Boolean>
}
