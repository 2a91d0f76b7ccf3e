/*
 * Picker item holding a plain title string and a selected-state publisher. Both can be reassigned
 * after construction.
 */
package com.evtara.media.sdk.viewmodel.components.mutable

import com.evtara.media.sdk.viewmodel.components.SportsPickerItemViewModel
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class MutableSportsPickerItemViewModel : SportsPickerItemViewModel {
    override var title: String = ""
    /**
     * Starts as a property created with false until a caller replaces it.
     */
    override var selected: Publisher<Boolean> = PropertyFactory.create(false)
}
