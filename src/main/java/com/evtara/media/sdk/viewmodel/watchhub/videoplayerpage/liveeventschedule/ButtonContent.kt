/*
 * Mutable button content holding text, an optional image and an optional background style,
 * defaulting to empty text and nulls.
 */
package com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage.liveeventschedule

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent

class ButtonContent : VMDContent {
    var text: String = ""
    var image: VMDImageViewModel? = null
    var style: BackgroundStyle? = null
}
