package com.evtara.media.sdk.viewmodel.watchhub.videolist

import com.evtara.media.sdk.viewmodel.common.BaseVMDNavigationDelegate
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Navigation of the poster and thumbnail video lists: a tapped video opens in the player page, the
 * back button leaves the list.
 */
@Instrumented
interface VideoListNavigationDelegate : BaseVMDNavigationDelegate {
    fun navigateToVideoPlayerPage(videoPlayerPageNavigationData: DefaultVideoPlayerPageNavigationData)
}
