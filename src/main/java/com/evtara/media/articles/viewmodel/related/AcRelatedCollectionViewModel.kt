/*
 * Describes a titled, identifiable related-article collection for the view, whose list view model
 * holds the item view models and whose style tags it with one of the collection styles.
 */
package com.evtara.media.articles.viewmodel.related

import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AcRelatedCollectionViewModel : VMDIdentifiableContent, VMDViewModel {
    val title: String
    val items: VMDListViewModel<AcRelatedCollectionItemViewModel>
    val style: AcRelatedCollectionStyle
}
