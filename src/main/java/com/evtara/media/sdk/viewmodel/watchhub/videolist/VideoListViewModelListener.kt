package com.evtara.media.sdk.viewmodel.watchhub.videolist

import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * What the poster and thumbnail list view models report to their controller.
 */
@Instrumented
interface VideoListViewModelListener {
    fun onItemTapped(videoPlayerPageNavigationData: DefaultVideoPlayerPageNavigationData)
    fun onBackPressed()
}
