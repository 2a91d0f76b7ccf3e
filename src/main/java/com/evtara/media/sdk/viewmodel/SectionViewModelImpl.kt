/*
 * Implements the section contract as a mutable view model whose header and items are fixed at
 * construction.
 */
package com.evtara.media.sdk.viewmodel

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

class SectionViewModelImpl(
    override val header: ListItemViewModel,
    override val items: List<ListItemViewModel>
) : MutableViewModel(), SectionViewModel
