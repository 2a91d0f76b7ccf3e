/*
 * Exposes the ordered list of column view models that make up a header.
 */
package com.zenvazo.grandpool.viewmodel.common

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface GPListHeaderViewModel : VMDViewModel {
    val columnsLabel: List<GPListHeaderPropertyViewModel>
}
