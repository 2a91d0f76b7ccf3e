/*
 * Holds a header whose columns are fixed at construction; columnsLabel returns the same list
 * passed in, so callers see the columns in the given order.
 */
package com.zenvazo.grandpool.viewmodel.common

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class GPListHeaderViewModelImpl(
        coroutineScope: CoroutineScope,
        private val columns: List<GPListHeaderPropertyViewModel>
) : GPListHeaderViewModel, VMDViewModelImpl(coroutineScope) {
    override val columnsLabel: List<GPListHeaderPropertyViewModel>
        get() = columns
}
