/*
 * Sealed hierarchy of the states an article page can show: Loading, Error and Data. Because the
 * interface is sealed, a when with is-checks on these three nested interfaces can be exhaustive.
 * Loading and Error hold only a few display components. Data carries every component of a loaded
 * article, plus callbacks that views call when the article is shown, swiped, shared or opened from
 * more articles, when an error is reported, and when video selection or playback changes.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.model.AcSwipeDirection
import com.evtara.media.articles.viewmodel.author.AcAuthorViewModel
import com.evtara.media.articles.viewmodel.content.AcBodyContentViewModel
import com.evtara.media.articles.viewmodel.correction.AcCorrectionItemViewModel
import com.evtara.media.articles.viewmodel.hero.AcHeroCarouselItemViewModel
import com.evtara.media.articles.viewmodel.related.AcRelatedCollectionViewModel
import com.evtara.media.articles.viewmodel.shared.AcSelectableImageContent
import com.evtara.media.articles.viewmodel.trust.AcTrustFooterViewModel
import com.evtara.media.articles.viewmodel.trust.AcTrustLabelViewModel
import com.evtara.media.articles.viewmodel.video.AcSelectedVideoItemViewModel
import com.evtara.media.articles.viewmodel.video.AcVideoItemViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
sealed interface AcArticleStateViewModel : VMDViewModel {
    @Instrumented
    interface Loading : AcArticleStateViewModel {
        val accessibilityText: String
    }

    /**
     * Includes its own carousel placeholder image next to the error icon and message.
     */
    @Instrumented
    interface Error : AcArticleStateViewModel {
        val carouselPlaceholderImage: VMDImageViewModel
        val message: VMDTextViewModel
        val image: VMDImageViewModel
        val retryButton: VMDButtonViewModel<VMDTextContent>
    }

    @Instrumented
    interface Data : AcArticleStateViewModel {
        val identifier: String
        val corrections: List<AcCorrectionItemViewModel>
        val trustFooter: AcTrustFooterViewModel
        val authors: VMDListViewModel<AcAuthorViewModel>
        /**
         * Nullable, so consumers must handle having no playing video identifier.
         */
        val playingVideoId: String?
        val isCurrentArticle: Boolean
        val actions: List<AcArticleAction>
        /**
         * Same button type as the one inside AcArticleAction.Bookmark, so one instance can serve
         * both this field and an entry in actions.
         */
        val bookmarkButton: VMDButtonViewModel<AcSelectableImageContent>
        val body: VMDListViewModel<AcBodyContentViewModel>
        /**
         * Nullable Boolean, giving a third, unset value besides enabled and disabled.
         */
        val autoPlayEnabled: Boolean?
        val heroCarousel: VMDListViewModel<AcHeroCarouselItemViewModel>
        /**
         * Null when no video item is selected.
         */
        val selectedVideo: AcSelectedVideoItemViewModel?
        val relatedCollections: List<AcRelatedCollectionViewModel>
        val readMoreInTheAppButton: VMDButtonViewModel<VMDTextImagePairContent>
        val shareButton: VMDButtonViewModel<VMDTextImagePairContent>
        val videoItems: VMDListViewModel<AcVideoItemViewModel>
        val upNextLabel: VMDTextViewModel
        val label: AcTrustLabelViewModel
        val title: VMDTextViewModel
        val publishedDate: VMDTextViewModel
        /**
         * A plain String rather than a text view model, read as a fixed value.
         */
        val publishedDateAccessibilityText: String

        /**
         * Receives the same fullscreen flag that AcArticlePageViewModel.onArticleFullscreenUpdated
         * reports on the page.
         */
        fun onArticleShown(isFullscreen: Boolean): Unit
        fun onOpenedFromMoreArticle()
        fun onArticleSwiped(direction: AcSwipeDirection)
        fun onArticleNonFatal(error: Throwable)
        fun onArticleShared(sharePlatform: String)
        /**
         * Takes a single clip id per call.
         */
        fun setSelectedVideo(clipId: String)
        fun setIsVideoActive(isVideoActive: Boolean)
        /**
         * Takes a Flow of clip ids instead, so the playing clip can follow a stream of updates
         * rather than one call.
         */
        fun setPlayingVideo(clipIdFlow: Flow<String>)
    }
}
