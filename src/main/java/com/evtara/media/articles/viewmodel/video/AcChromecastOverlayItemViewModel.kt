/*
 * Declares the view model for the overlay shown while a video is cast: a thumbnail image, a cast
 * icon and a text label, each exposed as a declarative component.
 */
package com.evtara.media.articles.viewmodel.video

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface AcChromecastOverlayItemViewModel : VMDViewModel {
    val chromecastVideoThumbnailImage: VMDImageViewModel
    val chromecastIcon: VMDImageViewModel
    val chromecastLabel: VMDTextViewModel
}
