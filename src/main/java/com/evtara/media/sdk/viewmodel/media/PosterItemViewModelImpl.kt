package com.evtara.media.sdk.viewmodel.media

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.watchhub.PosterItemViewData
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageDescriptorContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

/**
 * One poster of a poster carousel or list: its image is a button that opens the video player page
 * with the poster's and the widget's analytics data; the subscription tag shows on locked posters.
 */
internal class PosterItemViewModelImpl(
    viewData: PosterItemViewData,
    videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData,
    coroutineScope: CoroutineScope,
    onPosterTapped: (DefaultVideoPlayerPageNavigationData) -> Unit,
) : VMDViewModelImpl(coroutineScope), WatchHubWidgetViewModel.PosterItemViewModel {

    override val identifier: String = viewData.videoViewData.id.toString()

    override val image: VMDButtonViewModel<VMDImageDescriptorContent> = VMDButtonViewModelImpl(
        coroutineScope,
        VMDImageDescriptorContent(VMDImageDescriptor.Remote(viewData.imageUrl, ZenvaZoImageResources.BRAND_POSTER))
    ).apply {
        actionBlock = {
            onPosterTapped(
                DefaultVideoPlayerPageNavigationData(
                    videoViewData = viewData.videoViewData,
                    showRecommendations = viewData.showRecommendations,
                    videoWidgetAnalyticsData = videoWidgetAnalyticsData,
                    videoAnalyticsData = viewData.videoAnalyticsData,
                )
            )
        }
    }

    override val accessibility: AccessibilityViewData = AccessibilityViewData(viewData.accessibilityLabel)

    override val tsnPlus: VMDImageViewModel = VMDComponents.Image.local(ZenvaZoImageResources.TSN_PLUS_TAG, coroutineScope) {
        hidden = !viewData.isLocked
    }
}
