/*
 * Declares the trust label view model, a hideable view model exposing a label text, an information
 * icon, a definition text and a learn-more button with text and image.
 */
package com.evtara.media.articles.viewmodel.trust

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface AcTrustLabelViewModel : VMDViewModel {
    val definition: VMDTextViewModel
    val icon: VMDImageViewModel
    val label: VMDTextViewModel
    val learnMore: VMDButtonViewModel<VMDTextImagePairContent>
}
