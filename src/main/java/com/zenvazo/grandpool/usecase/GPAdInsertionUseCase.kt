/*
 * Interleaves ad entries into a list of view data for a screen and placement, possibly mixing ads
 * with the original items.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.advertisement.GPAdPlacement
import com.zenvazo.grandpool.model.advertisement.GPAdScreenName
import com.zenvazo.grandpool.usecase.viewdata.GPViewData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPAdInsertionUseCase {
    fun <T : GPViewData> insertAds(
        screenName: GPAdScreenName,
        placement: GPAdPlacement,
        items: List<T>,
    ): List<GPViewData>
}
