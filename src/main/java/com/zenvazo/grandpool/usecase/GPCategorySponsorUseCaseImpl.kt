/*
 * Looks up the sponsor for a category number in the current configuration snapshot and copies its
 * logo URL and text into view data. A missing configuration, sponsor map or entry gives null.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.usecase.viewdata.GPCategorySponsorViewData
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class GPCategorySponsorUseCaseImpl(private val configurationUseCase: GPConfigurationUseCase) : GPCategorySponsorUseCase {
    override fun getSponsor(categoryNumber: Int): GPCategorySponsorViewData? =
        configurationUseCase.currentConfiguration?.categorySponsors?.get(categoryNumber)?.let { configuration ->
            GPCategorySponsorViewData(
                configuration.logoUrl,
                configuration.text,
            )
        }
}
