/*
 * Declares an image view model that also exposes a plain hidden flag and a Ratio.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ImageViewModel

interface RatioImageViewModel : ImageViewModel {
    val rawHidden: Boolean
    val ratio: Ratio
}
