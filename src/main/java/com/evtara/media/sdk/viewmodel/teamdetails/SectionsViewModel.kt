/*
 * Describes a refreshable, retryable screen built from sections. The sections are exposed as a
 * stream, as one flat item list, and through an empty-state model.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.viewmodel.SectionViewModel
import com.evtara.media.sdk.viewmodel.components.EmptyViewModel
import com.evtara.media.sdk.viewmodel.refresh.RefreshableViewModel
import com.evtara.media.sdk.viewmodel.refresh.RetryableViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface SectionsViewModel : ViewModel,
    RefreshableViewModel,
    RetryableViewModel {
    val sections: Publisher<List<SectionViewModel>>
    /**
     * Holds the headers and items of every section in a single list.
     */
    val flattenedSectionItems: ListViewModel<ListItemViewModel>
    val empty: EmptyViewModel
}
