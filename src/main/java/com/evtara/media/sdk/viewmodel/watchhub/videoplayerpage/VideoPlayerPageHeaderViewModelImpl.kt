/*
 * Builds the header of the video player page from one stream of video data and analytics. Title,
 * description and time metadata each become a text component whose content and hidden state are
 * mapped from that stream, so a missing value hides its text. The time metadata is computed by the
 * use case and held in a shared state, so its text and its hidden flag read the same result. The
 * interface properties return these private components.
 */
package com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage

import com.evtara.media.sdk.usecase.watchhub.VideoItemDataTimeMetaDataUseCase
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData.VideoViewDataAndAnalytics
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@Instrumented
class VideoPlayerPageHeaderViewModelImpl(
    coroutineScope: CoroutineScope,
    videoViewDataAndAnalytics: Flow<VideoViewDataAndAnalytics>,
    videoItemDataTimeMetaDataUseCase: VideoItemDataTimeMetaDataUseCase,
) : VMDViewModelImpl(coroutineScope), VideoPlayerPageHeaderViewModel {
    /**
     * Exposes the incoming stream as the VMDFlow type the interface requires.
     */
    private val videoDataAndAnalyticsFlow = videoViewDataAndAnalytics.wrap()
    private val videoTitleText =
        VMDComponents.Text.withContent(
            videoViewDataAndAnalytics.map { it.videoViewData.name ?: "" },
            coroutineScope,
        ) {
            // A null name shows "" as content and is also hidden, so no blank title line appears.
            bindHidden(videoViewDataAndAnalytics.map { it.videoViewData.name.isNullOrEmpty() })
        }
    private val videoDescriptionText =
        VMDComponents.Text.withContent(
            videoViewDataAndAnalytics.map { it.videoViewData.desc ?: "" },
            coroutineScope,
        ) {
            bindHidden(videoViewDataAndAnalytics.map { it.videoViewData.desc.isNullOrEmpty() })
        }
    /**
     * Runs the use case once per emission for both the content and the hidden binding. It starts
     * "" (hidden) until the first value arrives, and collects upstream only while subscribed.
     */
    private val timeMetaDataState =
        videoViewDataAndAnalytics
            .map { videoItemDataTimeMetaDataUseCase.getVideoTimeMetaData(it.videoViewData) }
            .stateIn(coroutineScope, SharingStarted.WhileSubscribed(), "")
    private val timeMetaDataText =
        VMDComponents.Text.withContent(
            timeMetaDataState,
            coroutineScope,
        ) {
            // Hides the text for any empty string, including the initial "" value.
            bindHidden(timeMetaDataState.map { it.isEmpty() })
        }

    override val videoDataAndAnalytics: VMDFlow<VideoViewDataAndAnalytics> get() = videoDataAndAnalyticsFlow

    override val videoTitle: VMDTextViewModel get() = videoTitleText

    override val videoDescription: VMDTextViewModel get() = videoDescriptionText

    override val timeMetaData: VMDTextViewModel get() = timeMetaDataText
}
