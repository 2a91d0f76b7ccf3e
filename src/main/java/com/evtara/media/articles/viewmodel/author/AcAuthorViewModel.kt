/*
 * Describes what an author card exposes: name and title text, a resizable image and an optional
 * click action, and it is identifiable content.
 */
package com.evtara.media.articles.viewmodel.author

import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface AcAuthorViewModel : VMDViewModel, VMDIdentifiableContent {
    val name: VMDTextViewModel
    val title: VMDTextViewModel
    val image: AcResizableImageViewModel
    val onClick: (() -> Unit)?
}
