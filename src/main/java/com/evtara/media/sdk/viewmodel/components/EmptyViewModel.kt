package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * Represents an empty view model.
 *
 */
interface EmptyViewModel  : ViewModel {
    /**
     * The description view model.
     */
    val description: LabelViewModel

    /**
     * The image view model.
     */
    val image: ImageViewModel

    /**
     * The title view model.
     */
    val title: LabelViewModel
}
