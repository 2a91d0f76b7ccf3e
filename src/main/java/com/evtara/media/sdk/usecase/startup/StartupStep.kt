/*
 * Models each startup screen or prompt as a step that decides, by suspending, whether it should
 * run now, based on the brand, the configuration or a use case it is given. The steps hold only
 * read-only properties, and each check is worked out again on every call. The delegate is nullable
 * so a list of steps can be built without one, and OptIn is the only step whose check consults it.
 */
package com.evtara.media.sdk.usecase.startup

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.usecase.AppUsageUseCase
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ManageFavouritesOnboardingUseCase
import com.evtara.media.sdk.usecase.OnboardingDialogUseCase
import com.evtara.media.sdk.usecase.dialog.appsurvey.AppSurveyUseCase
import com.evtara.media.sdk.usecase.promotion.PromotionPackagesUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.first

/**
 * Each startup step holds a reference to the navigation delegate (provided by StartupStepsUseCaseImpl)
 * and decides whether it should be executed.
 * StartupStepsUseCaseImpl determines the execution order of the steps.
 */
@Instrumented
sealed class StartupStep {

    /**
     * When this is null, only OptIn is affected, and its check then returns false.
     */
    abstract val navigationDelegate: StartupNavigationDelegate?
    abstract suspend fun shouldExecute(): Boolean

    class TrackingPermission(
        override val navigationDelegate: StartupNavigationDelegate?,
    ) : StartupStep() {

        /**
         * It has no condition of its own, so it runs whenever the runner reaches it.
         */
        override suspend fun shouldExecute(): Boolean {
            return true
        }
    }

    class OneTrustBanner(
        override val navigationDelegate: StartupNavigationDelegate?,
        private val brand: Brand,
    ) : StartupStep() {

        /**
         * Runs only when the brand turns the OneTrust flag on.
         */
        override suspend fun shouldExecute(): Boolean {
            return brand.oneTrustEnabled
        }
    }

    class OptIn(
        override val navigationDelegate: StartupNavigationDelegate?,
        private val configurationUseCase: ConfigurationUseCase,
    ) : StartupStep() {

        override suspend fun shouldExecute(): Boolean {
            // The configuration is read once, so the null check and the opt-in test use the same
            // value.
            val currentConfiguration = configurationUseCase.currentConfiguration
            // All three must hold: a configuration is loaded, opt-in is enabled in it, and a
            // delegate exists and returns true. With a null delegate the comparison with true is
            // false.
            return currentConfiguration != null
                    && currentConfiguration.isOptInEnabled()
                    && navigationDelegate?.canExecuteOptIn() == true
        }
    }

    class ManageFavouritesOnboarding(
        override val navigationDelegate: StartupNavigationDelegate?,
        private val manageFavouritesOnboardingUseCase: ManageFavouritesOnboardingUseCase,
    ) : StartupStep() {

        override suspend fun shouldExecute(): Boolean {
            // Takes only the first value the flow emits, suspending until it arrives. Later
            // emissions don't affect this check, and a flow that completes without emitting makes
            // first() throw NoSuchElementException.
            return manageFavouritesOnboardingUseCase.shouldDisplayManageFavouritesOnboarding().first()
        }
    }

    class OnboardingDialog(
        override val navigationDelegate: StartupNavigationDelegate?,
        private val onboardingDialogUseCase: OnboardingDialogUseCase,
    ) : StartupStep() {

        override suspend fun shouldExecute(): Boolean {
            return onboardingDialogUseCase.shouldDisplayOnboardingDialog()
        }
    }

    class AppSurvey(
        override val navigationDelegate: StartupNavigationDelegate?,
        private val appSurveyUseCase: AppSurveyUseCase,
    ) : StartupStep() {

        override suspend fun shouldExecute(): Boolean {
            // The survey data is only tested for null and is not kept. Any non-null result means
            // the step runs, and null means it does not.
            appSurveyUseCase.getDisplayableAppSurveyViewData()
                ?.let {
                    return true
                }
            return false
        }
    }

    class PromotionPackage(
        override val navigationDelegate: StartupNavigationDelegate?,
        private val promotionPackagesUseCase: PromotionPackagesUseCase,
    ) : StartupStep() {

        override suspend fun shouldExecute(): Boolean {
            return promotionPackagesUseCase.shouldShowPromotion()
        }
    }

    class InterstitialAd(
        override val navigationDelegate: StartupNavigationDelegate?,
        private val appUsageUseCase: AppUsageUseCase,
        private val showAds: Boolean,
    ) : StartupStep() {

        override suspend fun shouldExecute(): Boolean {
            // Runs only when ads are on for the environment and this is not the first launch. For
            // example, showAds true on a first launch gives false.
            return showAds && !appUsageUseCase.isFirstAppLaunch()
        }
    }
}
