/*
 * Asks the evaluator whether the stored usage stats meet the current configuration's in-app rating
 * preconditions. The four requirements are app launches, days since install, consecutive playbacks
 * and days since the last prompt.
 */
package com.evtara.media.sdk.usecase.inappreview

import com.evtara.media.sdk.repository.AppUsageRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.appusage.AppUsagePreconditionEvaluatorUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Instrumented
@Single(binds = [InAppRatingUseCase::class])
internal class InAppRatingUseCaseImpl(
    private val appUsageRepository: AppUsageRepository,
    private val configurationUseCase: ConfigurationUseCase,
    private val evaluator: AppUsagePreconditionEvaluatorUseCase,
) : InAppRatingUseCase {
    override fun shouldRequestRating(): Boolean {
        // Without a configuration, an in-app rating section or its preconditions, the prompt is
        // never requested.
        val inAppRatingConfig = configurationUseCase.currentConfiguration?.inAppRating?.preconditions ?: return false
        // Every check below reads from this one value.
        val inAppRating = appUsageRepository.inAppRating

        // The checks short-circuit in order, so when the launch count fails, the install, playback
        // and last prompt checks are not evaluated.
        return evaluator.meetsAppLaunchRequirement(
            inAppRatingConfig.numberOfAppLaunches,
            inAppRating.appUsageStats.numberOfAppLaunches,
        ) && evaluator.meetsDaysSinceInstallRequirement(
            inAppRatingConfig.daysSinceInstall,
            inAppRating.appUsageStats.firstInstallDateEpoch,
        ) && evaluator.meetsVideoPlaybackRequirement(
            inAppRatingConfig.numberOfPlayback,
            inAppRating.appUsageStats.numberOfConsecutiveSuccessfulPlayback,
        ) && evaluator.meetsLastPromptDateRequirement(inAppRatingConfig.daysAfterRetry, inAppRating.inAppRating.lastPromptDateEpoch)
    }
}
