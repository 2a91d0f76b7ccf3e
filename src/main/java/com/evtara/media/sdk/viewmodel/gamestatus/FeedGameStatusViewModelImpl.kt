/*
 * Holds the feed card's header, game status and background image view models as a mutable view
 * model, so the controller can set action and hidden after construction.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.sdk.viewmodel.eventdetails.FeedGameStatusViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

internal class FeedGameStatusViewModelImpl(
    override val header: FeedGameStatusHeaderViewModel,
    override val gameStatus: GameStatusViewModel,
    override val backgroundImage: ImageViewModel
) : MutableViewModel(), FeedGameStatusViewModel
