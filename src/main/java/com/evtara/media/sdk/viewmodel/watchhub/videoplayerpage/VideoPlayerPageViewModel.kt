/*
 * Declares the video player page as two child view models, a header and a watch hub, each exposed
 * as a fixed property.
 */
package com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage

import com.evtara.media.sdk.viewmodel.watchhub.WatchHubViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface VideoPlayerPageViewModel: VMDViewModel {
    val header: VideoPlayerPageHeaderViewModel
    val watchHub: WatchHubViewModel
}
