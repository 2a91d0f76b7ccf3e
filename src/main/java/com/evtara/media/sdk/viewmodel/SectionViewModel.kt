/*
 * Bundles a section header item with the list items shown under it.
 */
package com.evtara.media.sdk.viewmodel

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface SectionViewModel : ViewModel {
    val header: ListItemViewModel
    val items: List<ListItemViewModel>
}
