/*
 * Provides a mutable input-text view model that also carries an icon and that icon's alignment,
 * with all text-input behavior inherited from the base mutable input-text model.
 */
package com.evtara.media.um.viewmodel.component.mutable

import com.evtara.media.um.viewmodel.component.UmInputTextWithIconViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableInputTextViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.Alignment
import org.reactivestreams.Publisher

class UmMutableInputTextWithIconViewModel:
    MutableInputTextViewModel(),
    UmInputTextWithIconViewModel {
    /**
     * Starts as an image model fed by a simple image flow provider; since it is a var, callers may
     * swap it.
     */
    override var icon: ImageViewModel = MutableImageViewModel(simpleImageFlowProvider())
    override var iconAlignment: Publisher<Alignment> = PropertyFactory.create(Alignment.LEFT)
}
