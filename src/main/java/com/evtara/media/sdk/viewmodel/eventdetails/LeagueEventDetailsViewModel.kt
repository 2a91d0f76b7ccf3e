package com.evtara.media.sdk.viewmodel.eventdetails

import com.evtara.media.sdk.viewmodel.ar.ImmersiveARHeaderViewModel
import com.evtara.media.sdk.viewmodel.common.FloatingBarProvider
import com.evtara.media.sdk.viewmodel.common.RootViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.immersive.ImmersiveGameHeaderViewModel
import com.evtara.media.sdk.viewmodel.refresh.RetryableViewModel

/**
 * This is the root View-Model of the league event details screen.
 */
interface LeagueEventDetailsViewModel: RootViewModel, RetryableViewModel, FloatingBarProvider {

    fun onReady()

    /**
     * The inline player, game status and AR header are child view models the screen binds to
     * alongside this root.
     */
    val inlinePlayer: LeagueEventDetailsInlinePlayerViewModel

    val gameStatus: GameStatusViewModel

    val immersiveARHeaderViewModel: ImmersiveARHeaderViewModel

    /**
     * The immersive game's header (its multiview and time slice streams, the highlights button).
     */
    val immersiveGameHeader: ImmersiveGameHeaderViewModel

}
