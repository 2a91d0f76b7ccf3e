/*
 * Declares the callback that receives multiplex navigation data when a multiplex launch is
 * requested.
 */
package com.evtara.media.sdk.viewmodel.player.videoplayer

import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationData

interface MultiplexFeatureListener {
    fun launchMultiplex(multiplexNavigationData: MultiplexNavigationData)
}
