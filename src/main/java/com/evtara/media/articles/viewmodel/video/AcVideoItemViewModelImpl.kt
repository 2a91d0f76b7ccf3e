/*
 * Builds the view model for one entry in a list of article videos, turning the video's data and a
 * flow of its playback state into text, image and tap-action components. The state flow drives
 * both the info text's content and its hidden flag, and it also drives whether the play icon is
 * hidden. An authentication flow, collected eagerly into a StateFlow, is passed to the play icon
 * factory and decides where a tap goes. All components are built at construction in the given
 * coroutine scope.
 */
package com.evtara.media.articles.viewmodel.video

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModelImpl
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.evtara.media.articles.viewmodel.shared.needsToBeAuthenticated
import com.evtara.media.articles.viewmodel.shared.playIcon
import com.evtara.media.articles.viewmodel.video.AcVideoItemState.NOT_PLAYING
import com.evtara.media.articles.viewmodel.video.AcVideoItemState.PLAYING
import com.evtara.media.articles.viewmodel.video.AcVideoItemState.UP_NEXT
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.toTimeString
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@Instrumented
class AcVideoItemViewModelImpl(
    coroutineScope: CoroutineScope,
    analyticsContext: AcAnalyticsContext.ArticleContext,
    i18N: I18N,
    tokenUseCase: TokenUseCase,
    articleVideo: ArticleViewData.Video,
    videoItemState: Flow<AcVideoItemState>,
    navigationListener: AcMainNavigationListener,
    onSelectedVideoChanged: (ArticleViewData.Video) -> Unit
) : VMDViewModelImpl(coroutineScope), AcVideoItemViewModel {

    /**
     * Collection begins at construction rather than on first subscriber, and the value starts at
     * false, so a tap before the first real value selects the video instead of opening login.
     */
    private val needsAuthentication: StateFlow<Boolean> = needsToBeAuthenticated(articleVideo.authenticated, tokenUseCase)
            .stateIn(coroutineScope, SharingStarted.Eagerly, false)

    override val clipId: String = articleVideo.clipId

    override val infoText: VMDTextViewModel = VMDComponents.Text.withContent(
            videoItemState.map { state ->
                when (state) {
                    // With a null duration this yields empty text, the same case that bindInfoText
                    // hides.
                    NOT_PLAYING -> if (articleVideo.isLive) i18N[AcKWordTranslation.AC_VIDEO_LIVE] else formatDuration(articleVideo.durationInSeconds)
                    PLAYING -> i18N[AcKWordTranslation.AC_VIDEO_NOW_PLAYING]
                    UP_NEXT -> i18N[AcKWordTranslation.AC_VIDEO_UP_NEXT]
                }
            },
            coroutineScope,
    ) {
        // The block runs with the new text view model as receiver, so this is the component being
        // configured.
        bindInfoText(videoItemState, articleVideo, this)
    }

    /**
     * A null title shows as empty text.
     */
    override val title: VMDTextViewModel = VMDComponents.Text.withContent("${articleVideo.title.orEmpty()}", coroutineScope)
    override val playIcon: VMDImageViewModel = VMDComponents.Image.playIcon(coroutineScope, needsAuthentication) {
        bindPlayIcon(videoItemState, this)
    }
    /**
     * Shares the clip id with clipId and also keys the image as "videoItem:" plus that id.
     */
    override val identifier: String = articleVideo.clipId
    override val image: AcResizableImageViewModelImpl = AcResizableImageViewModelImpl(
            articleVideo.resizableImage,
            AcImageResource.UP_NEXT_PLACEHOLDER,
            articleVideo.imageDescription,
            coroutineScope,
            "videoItem:$identifier",
    )

    // Locked videos send the user to login instead of selecting the video
    override val videoItemAction: () -> Unit = {
        if (needsAuthentication.value) {
            navigationListener.navigateToLogin(analyticsContext)
        } else {
            // Selection is only reported through the callback; this item's own look changes only
            // when videoItemState emits a new state.
            onSelectedVideoChanged(articleVideo)
        }
    }

    private fun bindInfoText(
            state: Flow<AcVideoItemState>,
            articleVideo: ArticleViewData.Video,
            viewModel: VMDTextViewModelImpl
    ) {
        // True only for a non-live video with no duration while not playing, the one state whose
        // text would be empty.
        viewModel.bindHidden(state.map {
            it == NOT_PLAYING && !articleVideo.isLive && articleVideo.durationInSeconds == null
        })
    }

    private fun bindPlayIcon(
            state: Flow<AcVideoItemState>,
            viewModel: VMDImageViewModelImpl
    ) {
        // Hidden while playing, shown in NOT_PLAYING and UP_NEXT.
        viewModel.bindHidden(state.map { it == PLAYING })
    }

    // Hours are only shown for durations of one hour or more
    internal fun formatDuration(durationInSeconds: Double?) = durationInSeconds?.let {
        val duration = durationInSeconds.toDuration(DurationUnit.SECONDS)
        // For example, 3725 seconds is at least one hour, so three parts (hours, minutes, seconds)
        // are used, while 125 seconds uses two parts, minutes and seconds.
        duration.toTimeString(if (duration >= 1.0.toDuration(DurationUnit.HOURS)) 3 else 2, false)
    }.orEmpty()
}
