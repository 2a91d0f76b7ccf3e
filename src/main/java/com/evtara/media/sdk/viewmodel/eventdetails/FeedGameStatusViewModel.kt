/*
 * Feed card view model that bundles a background image, a header and a game status block.
 */
package com.evtara.media.sdk.viewmodel.eventdetails

import com.evtara.media.sdk.viewmodel.gamestatus.FeedGameStatusHeaderViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface FeedGameStatusViewModel : ViewModel {

    val backgroundImage: ImageViewModel

    val gameStatus: GameStatusViewModel

    val header: FeedGameStatusHeaderViewModel
}
