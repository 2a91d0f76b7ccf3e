/*
 * Implements a performance overlay row whose value is a label bound to the given string publisher.
 * The label is built once, when the row is constructed, and the same instance is returned on every
 * read of value.
 */
package ca.zenvazo.jasper.viewmodels.player.performance.impl

import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.performance.JasperPerformanceItemViewModel

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel

import org.reactivestreams.Publisher

internal class PerformanceItemViewModelImpl(value: Publisher<String>) :
    MutableListItemViewModel(),
    JasperPerformanceItemViewModel {
    private val label: LabelViewModel = label {
        text = value
    }

    override val value: LabelViewModel
        get() = label
}
