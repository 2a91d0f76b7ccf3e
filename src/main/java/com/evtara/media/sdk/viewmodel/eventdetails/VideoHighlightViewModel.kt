package com.evtara.media.sdk.viewmodel.eventdetails

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

/**
 * Extends ListItemViewModel, so a highlight can be supplied wherever a list item is expected.
 */
interface VideoHighlightViewModel : ListItemViewModel {
    val thumbnail: ImageViewModel
    val playbackIcon: ImageViewModel
    val title: LabelViewModel
    val description: LabelViewModel

    /**
     * The immersive player's logo and its label, shown on a highlight that opens in it (time slice); hidden otherwise.
     */
    val immersiveLogo: ImageViewModel
    val immersiveLogoLabel: LabelViewModel
}
