/*
 * Decides whether to show a swipe-navigation hint over an article pager, and which sides get an
 * animated chevron. The seen count lives in the storage repository. incrementSeenCount rewrites
 * that stored value. tutorial combines the pager index flow with the stored tutorial flow, so it
 * re-emits whenever either one emits. It emits null once the count reaches three or when there is
 * only one article.
 */
package com.evtara.media.articles.usecase

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.AcSwipeNavigationTutorial
import com.evtara.media.articles.repository.AcStorageRepository
import com.evtara.media.articles.resource.AcLottieAnimationResource
import com.evtara.media.utils.resource.LottieComposition
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

@Factory
internal class AcSwipeNavigationTutorialUseCaseImpl(
    private val i18n: I18N,
    private val storageRepository: AcStorageRepository,
) : AcSwipeNavigationTutorialUseCase {
    /**
     * The hint stops after three recorded views: counts 0, 1 and 2 keep it, and 3 or more hide it.
     */
    private fun isSeenEnough(swipeNavigationTutorial: AcSwipeNavigationTutorial) =
        swipeNavigationTutorial.articleSeenCount >= 3

    /**
     * Stores a fresh tutorial object with the count one higher, so 2 becomes 3, which hides the
     * hint on the next emission.
     */
    override fun incrementSeenCount() {
        storageRepository.swipeNavigationTutorial =
            AcSwipeNavigationTutorial(storageRepository.swipeNavigationTutorial.articleSeenCount + 1)
    }

    /**
     * The total > 1 check exists because a single article has nowhere to swipe, so no hint is
     * shown.
     */
    override fun tutorial(currentIndex: Flow<Int>, total: Int): Flow<AcSwipeNavigationTutorialViewData?> =
        currentIndex.combine(storageRepository.swipeNavigationTutorialFlow) { index, data -> index to data }
            .map { (index, tutorial) ->
                if (!isSeenEnough(tutorial) && total > 1) {
                    AcSwipeNavigationTutorialViewData(
                        text = i18n.get(AcKWordTranslation.AC_ARTICLE_SWIPE_NAVIGATION_TUTORIAL),
                        right = if (index < total - 1) {
                            LottieComposition.Local(AcLottieAnimationResource.AC_SWIPE_NAVIGATION_TUTORIAL_CHEVRONS)
                        } else {
                            null
                        },
                        left = if (index > 0) {
                            LottieComposition.Local(AcLottieAnimationResource.AC_SWIPE_NAVIGATION_TUTORIAL_CHEVRONS)
                        } else {
                            null
                        },
                        leftRotation = 180F,
                    )
                } else {
                    null
                }
            }
}
