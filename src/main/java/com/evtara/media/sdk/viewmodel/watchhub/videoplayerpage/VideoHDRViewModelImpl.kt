/*
 * Drives an HDR badge on the video player page. It watches the page's video data flow and shows
 * the badge only while the current video's data marks it as HDR. The icon URL comes from the
 * current configuration, and the accessibility text and label come from translations. Both are
 * fixed when the object is built. Visibility is the only state that follows the flow, bound in
 * init on the given coroutine scope.
 */
package com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class VideoHDRViewModelImpl(
    coroutineScope: CoroutineScope,
    videoViewDataAndAnalytics: Flow<VideoPlayerPageNavigationData.VideoViewDataAndAnalytics>,
    configurationUseCase: ConfigurationUseCase,
    i18N: I18N
) : VMDViewModelImpl(coroutineScope),
    VideoHDRViewModel {

    init {
        // Starts hidden so nothing shows before the flow's first emission. The bound mapping also
        // hides the badge when isHDR is null, since null != true.
        hidden = true
        // Hidden unless the video is flagged as HDR
        bindHidden(videoViewDataAndAnalytics.map { it.videoViewData.isHDR != true })
    }

    /**
     * The safe-call chain gives a null URL when the configuration or any nested field is missing.
     * It is read once here, so later configuration values are not reflected.
     */
    override val icon: VMDImageViewModel = VMDComponents.Image.remote(
        url = configurationUseCase.currentConfiguration?.endpoints?.imageTemplate?.hdrIconUrl,
        coroutineScope = coroutineScope,
        contentDescription = i18N[KWordTranslation.VIDEO_PLAYER_HDR_ICON_ACCESSIBILITY_LABEL]
    )
    /**
     * The label text is translated once at construction and does not change with the video data.
     */
    override val label: VMDTextViewModel = VMDComponents.Text.withContent(
        text = i18N[KWordTranslation.VIDEO_PLAYER_AVAILABLE_WITH],
        coroutineScope = coroutineScope,
    )
}
