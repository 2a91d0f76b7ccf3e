/*
 * Provides the sponsor logo and text for a category, if one exists.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.usecase.viewdata.GPCategorySponsorViewData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPCategorySponsorUseCase {
    fun getSponsor(categoryNumber: Int): GPCategorySponsorViewData?
}
