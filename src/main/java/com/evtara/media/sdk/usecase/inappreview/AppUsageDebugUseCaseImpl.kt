/*
 * Turns each in-app rating usage snapshot from the repository into a multi-line text report of app
 * launches, days since install, consecutive playbacks, days since the last prompt and articles
 * read. Nothing is cached, so the text changes only when the repository flow emits, and the day
 * counts use the clock at the moment of that emission.
 */
package com.evtara.media.sdk.usecase.inappreview

import com.evtara.media.sdk.repository.AppUsageRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.days
import kotlin.math.roundToInt
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

@Instrumented
@Single(binds = [AppUsageDebugUseCase::class])
internal class AppUsageDebugUseCaseImpl(
    appUsageRepository: AppUsageRepository,
) : AppUsageDebugUseCase {
    /**
     * A day count is now minus the stored epoch in milliseconds, rounded to the nearest day, so 36
     * hours shows 2. A missing epoch falls back to now and shows 0.
     */
    override val progress: Flow<String> =
        appUsageRepository.inAppRatingFlow.map { appUsage ->
            @Suppress("MaxLineLength")
            """
            App launches: ${appUsage.appUsageStats.numberOfAppLaunches}
            Days since install: ${
                (
                    (Clock.System.now().toEpochMilliseconds().toDouble() - (appUsage.appUsageStats.firstInstallDateEpoch ?: Clock.System.now().toEpochMilliseconds())).toDuration(DurationUnit.MILLISECONDS).days.roundToInt()
                )
            }
            Consecutive playback: ${appUsage.appUsageStats.numberOfConsecutiveSuccessfulPlayback}
            Days before retry: ${((Clock.System.now().toEpochMilliseconds().toDouble() - (appUsage.inAppRating.lastPromptDateEpoch ?: Clock.System.now().toEpochMilliseconds())).toDuration(DurationUnit.MILLISECONDS).days.roundToInt())}
            Articles read: ${appUsage.appUsageStats.numberOfArticleRead}
            """.trimIndent()
        }
}
