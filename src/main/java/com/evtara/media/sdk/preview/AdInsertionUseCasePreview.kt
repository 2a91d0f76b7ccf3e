/*
 * Preview ad insertion that skips all list processing and ignores every configuration argument.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.usecase.AdInsertionUseCase
import com.evtara.media.sdk.usecase.viewdata.AdInsertion
import com.evtara.media.sdk.usecase.viewdata.AdInsertionConfiguration

public class AdInsertionUseCasePreview : AdInsertionUseCase {
    public override fun <T> insertAds(
        originalList: List<T>,
        adInsertionConfiguration: AdInsertionConfiguration,
        supplier: (AdInsertion) -> T,
        span: Int,
        skip: Int,
    ): List<T> {
        // Returns an empty list even for a non-empty originalList, and supplier is never invoked.
        return emptyList()
    }
}
