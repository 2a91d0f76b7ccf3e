/*
 * Builds a section view model from one header item and the items under it.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.viewmodel.SectionViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface SectionsViewModelFactory {
    fun createSectionViewModel(header: ListItemViewModel, items: List<ListItemViewModel>): SectionViewModel
}
