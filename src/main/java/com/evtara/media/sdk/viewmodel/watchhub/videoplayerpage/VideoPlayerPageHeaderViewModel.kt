/*
 * Declares what the video player page header exposes: text view models for the title, description
 * and time metadata, and a flow of video view data paired with its analytics data.
 */
package com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage

import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface VideoPlayerPageHeaderViewModel : VMDViewModel {
    val timeMetaData: VMDTextViewModel
    val videoDataAndAnalytics: VMDFlow<VideoPlayerPageNavigationData.VideoViewDataAndAnalytics>
    val videoDescription: VMDTextViewModel
    val videoTitle: VMDTextViewModel
}
