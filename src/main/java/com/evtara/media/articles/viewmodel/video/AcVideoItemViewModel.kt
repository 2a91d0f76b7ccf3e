/*
 * Declares a video entry in a list: its clip id, resizable image, title, play icon and info text,
 * plus an action run when the item is chosen. It also implements VMDIdentifiableContent.
 */
package com.evtara.media.articles.viewmodel.video

import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface AcVideoItemViewModel : VMDViewModel, VMDIdentifiableContent {
    val clipId: String

    val image: AcResizableImageViewModel

    val title: VMDTextViewModel

    val playIcon: VMDImageViewModel

    val infoText: VMDTextViewModel

    /**
     * Takes no arguments, so the item must capture its own clip and context.
     */
    val videoItemAction: () -> Unit
}
