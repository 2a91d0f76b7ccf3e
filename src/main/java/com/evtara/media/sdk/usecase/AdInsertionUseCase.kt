/*
 * Contract for mixing ads into a list of any item type and getting back a list of that same type.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.usecase.viewdata.AdInsertion
import com.evtara.media.sdk.usecase.viewdata.AdInsertionConfiguration

interface AdInsertionUseCase {
    /**
     * The supplier turns each AdInsertion into an item of type T; span defaults to 1 and skip
     * defaults to 0.
     */
    fun <T> insertAds(
        originalList: List<T>,
        adInsertionConfiguration: AdInsertionConfiguration,
        supplier: (adInsertion: AdInsertion) -> T,
        span: Int = 1,
        skip: Int = 0,
    ): List<T>
}
