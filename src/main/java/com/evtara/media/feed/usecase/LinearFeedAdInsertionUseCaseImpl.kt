/*
 * Inserts ad entries into a paged linear feed as separators. The decision for each gap is based on
 * the position just after the preceding content item. shouldInsertAd applies the placement's first
 * index and repeat frequency, both scaled by span. Each inserted ad gets a running index from a
 * counter that is shared by all separators of one insertAds call.
 */
package com.evtara.media.feed.usecase

import androidx.paging.PagingData
import androidx.paging.insertSeparators

import com.evtara.media.feed.model.FeedAdPlacement
import com.evtara.media.feed.usecase.model.FeedAd
import com.evtara.media.feed.usecase.model.LinearFeedComponent

import org.koin.core.annotation.Single

@Single
class LinearFeedAdInsertionUseCaseImpl : LinearFeedAdInsertionUseCase {

    /**
     * Ads inserted here always have no label and centered alignment, and they all use the same ad
     * unit and slot name.
     */
    private fun createAdContent(
        adUnit: String,
        slotName: String,
        index: Int,
    ) = LinearFeedComponent.AdContent(
        item = FeedAd(
            adUnit = adUnit,
            slotName = slotName,
            adLabel = null,
            adLabelAlignment = FeedAd.Alignment.CENTER,
        ),
        index = index,
    )

    /**
     * Both the first index and the repeat frequency are counted in units of span. For example,
     * with firstIndex 2, span 2 and repeatFrequency 3, the first ad goes at index 4 and repeats
     * every 6, at indices 10, 16 and so on. A null repeat frequency means only the first slot gets
     * an ad.
     */
    private fun shouldInsertAd(
        index: Int,
        adPlacement: FeedAdPlacement,
        span: Int,
    ): Boolean {
        val adjustedIndex = index - (adPlacement.firstIndex * span)
        val isAtFirstSlot = index == adPlacement.firstIndex * span
        val repeatFrequency = adPlacement.repeatFrequency

        // adjustedIndex > 0 keeps the repeat rule away from the first slot itself and from
        // positions before it.
        val isAtRepeatedSlot = repeatFrequency != null && adjustedIndex > 0 &&
                adjustedIndex.rem(repeatFrequency * span) == 0

        return isAtFirstSlot || isAtRepeatedSlot
    }

    override fun insertAds(
        pagingData: PagingData<LinearFeedComponent>,
        adUnit: String,
        adPlacement: FeedAdPlacement,
        span: Int,
    ): PagingData<LinearFeedComponent> {
        // Shared across separators so each inserted ad gets its own index
        var adCount = 0
        // insertSeparators also calls this before the first item, where before is null, and after
        // the last item. Both of those gaps, and any gap after a non-Content item, are evaluated
        // as index 0.
        return pagingData.insertSeparators { before, _ ->
            val index = if (before is LinearFeedComponent.Content) before.index + 1 else 0
            if (shouldInsertAd(index, adPlacement, span)) {
                createAdContent(adUnit, adPlacement.slotName, adCount++)
            } else {
                null
            }
        }
    }
}
