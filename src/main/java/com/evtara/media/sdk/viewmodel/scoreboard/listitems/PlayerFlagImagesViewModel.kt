/*
 * Pairs a player image with a flag image for one list row.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface PlayerFlagImagesViewModel : ViewModel {
    val playerImage: ImageViewModel
    val flagImage: ImageViewModel
}
