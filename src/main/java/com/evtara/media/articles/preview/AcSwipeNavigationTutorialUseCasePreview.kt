/*
 * Preview swipe tutorial that maps each current-index emission to fixed text, with chevron
 * animations only on sides that have another story; the seen count is never tracked.
 */
package com.evtara.media.articles.preview

import com.evtara.media.articles.resource.AcLottieAnimationResource
import com.evtara.media.articles.usecase.AcSwipeNavigationTutorialUseCase
import com.evtara.media.articles.usecase.AcSwipeNavigationTutorialViewData
import com.evtara.media.utils.resource.LottieComposition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AcSwipeNavigationTutorialUseCasePreview : AcSwipeNavigationTutorialUseCase {
    override fun incrementSeenCount() {}

    override fun tutorial(
        currentIndex: Flow<Int>,
        total: Int,
    ): Flow<AcSwipeNavigationTutorialViewData> {
        return currentIndex.map { index ->
            AcSwipeNavigationTutorialViewData(
                text = "Swipe for more stories",
                right =
                    index.takeIf { it < total - 1 }?.let {
                        // The right chevron shows unless the index is the last one: with total 5,
                        // indexes 0 to 3 get it and 4 gets null.
                        LottieComposition.Local(AcLottieAnimationResource.AC_SWIPE_NAVIGATION_TUTORIAL_CHEVRONS)
                    },
                left =
                    index.takeIf { it > 0 }?.let {
                        // The left chevron shows for any index above 0 and is drawn with the
                        // 180-degree rotation set below.
                        LottieComposition.Local(AcLottieAnimationResource.AC_SWIPE_NAVIGATION_TUTORIAL_CHEVRONS)
                    },
                leftRotation = 180f,
            )
        }
    }
}
