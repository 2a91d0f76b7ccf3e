/*
 * Declares the trust footer view model, a hideable view model exposing three text-and-image
 * buttons: report an error, editorial standards and why trust us.
 */
package com.evtara.media.articles.viewmodel.trust

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface AcTrustFooterViewModel : VMDViewModel {
    val reportAnError: VMDButtonViewModel<VMDTextImagePairContent>
    val editorialStandards: VMDButtonViewModel<VMDTextImagePairContent>
    val whyTrustUs: VMDButtonViewModel<VMDTextImagePairContent>
}
