/*
 * Decides whether the rating prompt may show by delegating to InAppRatingUseCase, exposes that
 * decision as a deduplicated flow driven by repository emissions, and records each showing.
 */
package com.evtara.media.sdk.usecase.inappreview

import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.repository.AppUsageRepository
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

@Instrumented
@Single(binds = [InAppRatingPromptUseCase::class])
internal class InAppRatingPromptUseCaseImpl(
    private val appUsageRepository: AppUsageRepository,
    private val inAppRatingUseCase: InAppRatingUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
) : InAppRatingPromptUseCase {
    override fun setPromptShowDate(analyticsContext: AnalyticsContext?) {
        appUsageRepository.setInAppRatingLastPromptDate()
        // The prompt date is stored first in every case, and analytics is told only when a context
        // is given.
        analyticsContext?.let { context -> analyticsUseCase.onRequestRating(context) }
    }

    override fun shouldDisplay(): Boolean = inAppRatingUseCase.shouldRequestRating()

    /**
     * Each emission re-runs shouldDisplay instead of reading the emitted value, and
     * distinctUntilChanged drops repeats, so true, true, false comes out as true, false.
     */
    override fun shouldDisplayFlow(): Flow<Boolean> =
        appUsageRepository.inAppRatingFlow.map { shouldDisplay() }.distinctUntilChanged()
}
