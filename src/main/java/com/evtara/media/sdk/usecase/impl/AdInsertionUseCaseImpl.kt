/*
 * Inserts ad entries, built by the caller's supplier, into a list at positions derived from
 * configured ad slots scaled by a row span. The list comes back unchanged when the current
 * environment disables ads. insertAds walks each original index and asks findAdInsertion for the
 * first matching slot, then checks once past the end so an ad can follow the last item. The first
 * skip matches inside the list are dropped instead of inserted.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.repository.ConfigurationRepository
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.evtara.media.sdk.usecase.AdInsertionUseCase
import com.evtara.media.sdk.usecase.viewdata.AdInsertion
import com.evtara.media.sdk.usecase.viewdata.AdInsertionConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Instrumented
@Single
internal class AdInsertionUseCaseImpl(
    private val environmentRepository: EnvironmentRepository,
    private val configurationRepository: ConfigurationRepository
) : AdInsertionUseCase {

    override fun <T> insertAds(
        originalList: List<T>,
        adInsertionConfiguration: AdInsertionConfiguration,
        supplier: (AdInsertion) -> T,
        span: Int,
        skip: Int
    ): List<T> {
        if (!environmentRepository.currentEnvironment.showAds) return originalList

        val newList = originalList.toMutableList()
        // Counts the ads inserted so far, so index + offset is the original item's position in
        // newList.
        var offset = 0
        var skipCount = skip

        originalList.forEachIndexed { index, _ ->
            findAdInsertion(
                index = index,
                adInsertionConfiguration = adInsertionConfiguration,
                originalListNotEmpty = true,
                isLastIndex = false,
                span = span
            )?.let { adInsertion ->
                if (skipCount <= 0) {
                    // With firstIndex 2 and span 2, a five-item list gets one ad at position 4,
                    // before the fifth item.
                    newList.add(index + offset, supplier(adInsertion))
                    offset++
                } else {
                    skipCount--
                }
            }
        }

        // Past-end check: with firstIndex 2, span 2 and three items, index 3 falls within 2..4, so
        // an ad is appended.
        findAdInsertion(
            index = originalList.size,
            adInsertionConfiguration = adInsertionConfiguration,
            originalListNotEmpty = originalList.isNotEmpty(),
            isLastIndex = true,
            span = span
        )?.let { adInsertion ->
            if (skipCount <= 0) {
                newList.add(originalList.size + offset, supplier(adInsertion))
            }
        }

        return newList
    }

    private fun findAdInsertion(
        index: Int,
        adInsertionConfiguration: AdInsertionConfiguration,
        originalListNotEmpty: Boolean,
        isLastIndex: Boolean,
        span: Int
    ): AdInsertion? {
        // When several slots match one index, only the first in configuration order is used.
        adInsertionConfiguration.adInsertions.forEach { adInsertion ->
            if (shouldInsertAd(index, adInsertion, originalListNotEmpty, isLastIndex, span)) {
                return adInsertion
            }
        }
        return null
    }

    private fun shouldInsertAd(
        index: Int,
        adInsertion: AdInsertion,
        originalListIsNotEmpty: Boolean,
        isLastIndex: Boolean,
        span: Int
    ): Boolean {
        if (shouldAdBeDisplayedForCurrentApplication(adInsertion).not()) return false
        return when {
            originalListIsNotEmpty && adInsertion.firstIndex * span == index -> true
            originalListIsNotEmpty && isLastIndex &&
                    index <= adInsertion.firstIndex * span &&
                    ((adInsertion.firstIndex - 1) * span) <= index -> true
            // Repeats every repeatFrequency * span items after the first slot; repeatFrequency 3
            // with firstIndex 2 and span 2 gives indexes 10, 16 and so on.
            index > adInsertion.firstIndex * span &&
                    adInsertion.repeatFrequency?.let {
                        (index - adInsertion.firstIndex * span) % (it * span) == 0
                    } ?: false -> true
            else -> false
        }
    }

    private fun shouldAdBeDisplayedForCurrentApplication(adInsertion: AdInsertion): Boolean {
        // A missing configuration, advertisement block or size map yields false, so that slot
        // never shows.
        return configurationRepository.currentConfiguration?.advertisement?.adSizes?.containsKey(adInsertion.slotName) == true
    }
}
