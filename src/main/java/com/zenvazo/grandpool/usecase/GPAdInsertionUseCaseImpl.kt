/*
 * Inserts ad view data when the configured ad is an Inserted model with a non-negative first index
 * and a positive or absent repeat frequency. Otherwise the items come back unchanged. Each ad goes
 * just before the item at a matching index.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.advertisement.GPAdModel
import com.zenvazo.grandpool.model.advertisement.GPAdPlacement
import com.zenvazo.grandpool.model.advertisement.GPAdScreenName
import com.zenvazo.grandpool.usecase.viewdata.GPAdViewData
import com.zenvazo.grandpool.usecase.viewdata.GPViewData
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class GPAdInsertionUseCaseImpl(private val adConfigurationUseCase: GPAdConfigurationUseCase) : GPAdInsertionUseCase {
    private fun isAdIndex(
        index: Int,
        firstAdIndex: Int,
        repeatFrequency: Int?,
    ): Boolean {
        if (repeatFrequency == null) {
            return false
        }
        // With firstAdIndex 2 and repeatFrequency 3, indices 5, 8 and 11 match. Index 2 itself is
        // excluded here and caught by the caller's equality check, and indices at or below
        // firstAdIndex never match.
        return (index - firstAdIndex) % repeatFrequency == 0 && index > firstAdIndex
    }

    override fun <T : GPViewData> insertAds(
        screenName: GPAdScreenName,
        placement: GPAdPlacement,
        items: List<T>,
    ): List<GPViewData> =
        adConfigurationUseCase.getAd(screenName, placement)?.let { ad ->
            when (ad) {
                is GPAdModel.Inserted -> ad.takeIf { it.firstIndex >= 0 && (it.repeatFrequency == null || it.repeatFrequency > 0) }
                else -> null
            }?.let { adInserted ->
                items
                    .mapIndexed { index, item ->
                        listOfNotNull(
                            if (index == adInserted.firstIndex || isAdIndex(index, adInserted.firstIndex, adInserted.repeatFrequency)) {
                                // The id joins screen, placement and item index, so each ad within
                                // one list gets a distinct id.
                                GPAdViewData.Value("${screenName.value}-${placement.value}-$index", adInserted.adUnitID, adInserted.slotName)
                            } else {
                                null
                            },
                            item,
                        )
                    }.flatten()
            }
        } ?: items
}
