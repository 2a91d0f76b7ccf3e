/*
 * Answers whether this is the app's first launch by delegating directly to the app usage
 * repository, adding no logic of its own.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.repository.AppUsageRepository
import com.evtara.media.sdk.usecase.AppUsageUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Instrumented
@Single
internal class AppUsageUseCaseImpl(
    private val appUsageRepository: AppUsageRepository
) : AppUsageUseCase {
    override fun isFirstAppLaunch(): Boolean = appUsageRepository.isFirstAppLaunch()
}
