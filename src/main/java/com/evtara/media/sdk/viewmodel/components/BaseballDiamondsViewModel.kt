package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * View model for the baseball diamonds
 */
interface BaseballDiamondsViewModel : ViewModel {
    /**
     * The first base
     */
    val firstBase: ImageViewModel

    /**
     * The second base
     */
    val secondBase: ImageViewModel

    /**
     * The third base
     */
    val thirdBase: ImageViewModel

    /**
     * Indicates if the diamond should always be hidden
     */
    val isAlwaysHidden: Boolean
}
