/*
 * Declares the read-only state one item of a related-article collection exposes to the view: an
 * image, optional text fields, an optional bookmark control, spoken text with custom accessibility
 * actions, and a selection callback. Being identifiable content, items can be keyed by their
 * identifier.
 */
package com.evtara.media.articles.viewmodel.related

import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModel
import com.evtara.media.articles.viewmodel.shared.AcAccessibilityAction
import com.evtara.media.articles.viewmodel.shared.AcSelectableImageContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AcRelatedCollectionItemViewModel : VMDViewModel, VMDIdentifiableContent {
    val image: AcResizableImageViewModel
    val bookmarkButton: VMDButtonViewModel<AcSelectableImageContent>?
    val title: String?
    val description: String?
    val section: String?
    val displayDate: String?
    val accessibilityText: String
    val accessibilityActions: List<AcAccessibilityAction>
    val actionBlock: () -> Unit
}
