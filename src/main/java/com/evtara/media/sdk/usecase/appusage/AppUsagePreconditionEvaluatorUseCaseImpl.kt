/*
 * Evaluates app-usage thresholds. Count checks pass when the actual value reaches the requirement.
 * Day checks turn the milliseconds elapsed since an epoch into days, round to the nearest whole
 * day and compare the result with the requirement.
 */
package com.evtara.media.sdk.usecase.appusage

import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.days
import kotlin.math.roundToInt
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class AppUsagePreconditionEvaluatorUseCaseImpl : AppUsagePreconditionEvaluatorUseCase {
    /**
     * Inclusive: requirement 3 and actual 3 passes, and a requirement of zero passes for any
     * non-negative count.
     */
    override fun meetsAppLaunchRequirement(requirement: Int, actual: Int): Boolean =
        actual >= requirement

    override fun meetsVideoPlaybackRequirement(requirement: Int, actual: Int): Boolean =
        actual >= requirement

    override fun meetsArticlesReadRequirement(requirement: Int, actual: Int): Boolean =
        actual >= requirement

    override fun meetsDaysSinceInstallRequirement(daysRequirement: Int, installEpoch: Long?): Boolean {
        val endDate = Clock.System.now().toEpochMilliseconds()
        // An unknown install epoch is replaced by now, so the elapsed time is about zero and only
        // a requirement of 0 or less passes.
        val startDate = installEpoch ?: Clock.System.now().toEpochMilliseconds()
        val dateDifference = (endDate - startDate).toDouble().toDuration(DurationUnit.MILLISECONDS)
        // Rounds to the nearest day: 36 hours is 1.5 days and becomes 2, while 11 hours becomes 0.
        val daysBetweenDates = dateDifference.days.roundToInt()
        return daysBetweenDates >= daysRequirement
    }

    override fun meetsLastPromptDateRequirement(daysRequirement: Int, lastPromptEpoch: Long?): Boolean {
        // Never prompted passes whatever the requirement.
        val lastPromptDate = lastPromptEpoch ?: return true
        val endDate = Clock.System.now().toEpochMilliseconds()
        val dateDifference = (endDate - lastPromptDate).toDouble().toDuration(DurationUnit.MILLISECONDS)
        // An epoch in the future gives a negative day count, which fails any requirement of 0 or
        // more.
        val daysBetweenDates = dateDifference.days.roundToInt()
        return daysBetweenDates >= daysRequirement
    }
}
