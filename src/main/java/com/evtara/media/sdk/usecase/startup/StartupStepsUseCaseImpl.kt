/*
 * Runs a fixed sequence of startup steps against a navigation delegate and remembers which kinds
 * of step have already been evaluated, so later runs skip them. Each call to executeSteps rebuilds
 * the list, asks every step not yet evaluated whether it should run, passes it to the delegate if
 * so, and records it either way. Completion compares the recorded count with the list length. Koin
 * creates a new instance for each factory injection, so each instance starts with an empty record.
 */
package com.evtara.media.sdk.usecase.startup

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.evtara.media.sdk.usecase.AppUsageUseCase
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ManageFavouritesOnboardingUseCase
import com.evtara.media.sdk.usecase.OnboardingDialogUseCase
import com.evtara.media.sdk.usecase.dialog.appsurvey.AppSurveyUseCase
import com.evtara.media.sdk.usecase.promotion.PromotionPackagesUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Factory

@Factory
@Instrumented
class StartupStepsUseCaseImpl(
    private val brand: Brand,
    private val configurationUseCase: ConfigurationUseCase,
    private val manageFavouritesOnboardingUseCase: ManageFavouritesOnboardingUseCase,
    private val onboardingDialogUseCase: OnboardingDialogUseCase,
    private val appSurveyUseCase: AppSurveyUseCase,
    private val promotionPackagesUseCase: PromotionPackagesUseCase,
    private val appUsageUseCase: AppUsageUseCase,
    private val environmentRepository: EnvironmentRepository,
) : StartupStepsUseCase {

    /**
     * Holds the step objects evaluated so far. Lookups match on class, because every run builds
     * new objects and these plain classes compare by identity.
     */
    private val completedSteps: MutableSet<StartupStep> = mutableSetOf()

    /**
     * The list order is the execution order. The delegate defaults to null so isStartupComplete
     * can build the list just to count it.
     */
    private fun buildSteps(navigationDelegate: StartupNavigationDelegate? = null): List<StartupStep> {
        return listOf(
            StartupStep.TrackingPermission(navigationDelegate),
            StartupStep.OneTrustBanner(navigationDelegate, brand),
            StartupStep.OptIn(navigationDelegate, configurationUseCase),
            StartupStep.ManageFavouritesOnboarding(
                navigationDelegate,
                manageFavouritesOnboardingUseCase,
            ),
            StartupStep.OnboardingDialog(navigationDelegate, onboardingDialogUseCase),
            StartupStep.AppSurvey(navigationDelegate, appSurveyUseCase),
            StartupStep.PromotionPackage(navigationDelegate, promotionPackagesUseCase),
            StartupStep.InterstitialAd(
                navigationDelegate,
                appUsageUseCase,
                environmentRepository.currentEnvironment.showAds
            ),
        )
    }

    override suspend fun executeSteps(navigationDelegate: StartupNavigationDelegate) {
        if (isStartupComplete) return

        // The list is rebuilt so each step holds the delegate passed in this call.
        val steps = buildSteps(navigationDelegate)

        for (step in steps) {
            // Steps of a kind already evaluated in an earlier run are not evaluated again.
            if (completedSteps.any { it::class == step::class }) continue
            // If shouldExecute throws, the step is not recorded and the remaining steps are not
            // reached in this run.
            if (step.shouldExecute()) {
                navigationDelegate.execute(step)
            }
            // The step is recorded even when its check was false, so this instance never asks it
            // again.
            completedSteps.add(step)
        }
    }

    override val isOneTrustEnabled: Boolean
        get() = brand.oneTrustEnabled

    /**
     * The list has eight steps, so startup is complete once eight kinds are recorded. Each access
     * also reads currentEnvironment while building the list.
     */
    override val isStartupComplete: Boolean
        get() = completedSteps.size == buildSteps().size
}
