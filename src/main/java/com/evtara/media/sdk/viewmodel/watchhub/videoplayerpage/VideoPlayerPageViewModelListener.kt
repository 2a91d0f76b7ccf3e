/*
 * Declares the callbacks the video player page sends to its host, adding multiplex taps,
 * collection fetch errors, player item changes and back presses to the watch hub callbacks.
 */
package com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage

import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.viewmodel.watchhub.WatchHubViewModelListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface VideoPlayerPageViewModelListener: WatchHubViewModelListener {
    fun onMultiplexTapped()
    fun onCapiCollectionFetchError()
    fun onPlayerItemChanged(contentMetadata: VideoViewData)
    fun onBackPressed()
}
