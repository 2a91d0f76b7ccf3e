package com.evtara.media.sdk.usecase.impl.home

import com.evtara.media.sdk.usecase.HomeFeedWidgetUseCase
import com.evtara.media.sdk.viewmodel.home.HomeFeedEventViewModel
import com.evtara.media.sdk.viewmodel.home.HomeFeedItemViewModel
import org.koin.core.annotation.Single

/**
 * Implementation of [HomeFeedWidgetUseCase] that simply checks whether the provided
 * [HomeFeedItemViewModel] entries include any immersive events.
 */
@Single
internal class HomeFeedWidgetUseCaseImpl : HomeFeedWidgetUseCase {
    /**
     * False for an empty list; only HomeFeedEventViewModel entries flagged immersive count.
     */
    override fun hasImmersiveItems(items: List<HomeFeedItemViewModel>): Boolean = items.any { it is HomeFeedEventViewModel && it.isImmersive }
}
