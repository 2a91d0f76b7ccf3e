/*
 * Decides whether a list of home feed items contains any immersive items.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.viewmodel.home.HomeFeedItemViewModel

interface HomeFeedWidgetUseCase {
    fun hasImmersiveItems(items: List<HomeFeedItemViewModel>): Boolean
}
