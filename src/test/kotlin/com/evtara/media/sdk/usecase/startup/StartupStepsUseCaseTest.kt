package com.evtara.media.sdk.usecase.startup

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.map
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.environment.EnvironmentId
import com.evtara.media.sdk.environment.SportsEnvironment
import com.evtara.media.sdk.environment.SportsEnvironmentOverrides
import com.evtara.media.sdk.environment.SportsEnvironmentProduction
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.optin.OptInConfiguration
import com.evtara.media.sdk.model.domain.EnvironmentPropertyKey
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.evtara.media.sdk.usecase.AppUsageUseCase
import com.evtara.media.sdk.usecase.ManageFavouritesOnboardingUseCase
import com.evtara.media.sdk.usecase.OnboardingDialogUseCase
import com.evtara.media.sdk.usecase.dialog.appsurvey.AppSurveyUseCase
import com.evtara.media.sdk.usecase.impl.ConfigurationUseCaseImpl
import com.evtara.media.sdk.usecase.promotion.PromotionPackagesUseCase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.reactivestreams.Publisher

/** The app's start runs the startup steps that apply, in order, one at a time, and only once. */
class StartupStepsUseCaseTest {

    private class LoadedConfiguration(value: Configuration?) : ConfigurationRepository {
        private val subject = Publishers.behaviorSubject(value)
        override val configuration: Publisher<Configuration> = subject
        override val currentConfiguration: Configuration? get() = subject.value
        override fun setConfiguration(configuration: Configuration) { subject.value = configuration }
        override fun fetchConfiguration(): Publisher<DataState<Configuration, Throwable>> = subject.map { DataState.data(it) }
        override val inAppPurchase get() = TODO()
        override val sponsoredSplash get() = TODO()
        override val accountWelcome get() = TODO()
        override val legalUrls get() = TODO()
        override val navigationValue get() = TODO()
        override val commentsEnabled get() = TODO()
        override val immersiveFeatures get() = TODO()
    }

    private class Environment(showAds: Boolean) : EnvironmentRepository {
        override val currentEnvironment: SportsEnvironment = SportsEnvironmentOverrides(
            SportsEnvironmentProduction(Brands.TSN),
            mapOf(EnvironmentPropertyKey.SHOW_ADS to showAds.toString())
        )
        override fun baseEnvironment(environmentId: EnvironmentId) = TODO()
        override suspend fun setCurrentEnvironment(environmentId: EnvironmentId) = TODO()
        override suspend fun setEnvironmentOverrides(overrides: Map<EnvironmentPropertyKey, String>) = TODO()
        override val environmentOverrides get() = TODO()
        override fun getDatacrunchUrl(absoluteOrRelativeUrl: String) = TODO()
        override fun getNextGenStatsUrl(absoluteOrRelativeUrl: String) = TODO()
        override val buildEnvironmentId get() = TODO()
    }

    private class Device(
        var manageFavourites: Boolean = false,
        var onboardingDialog: Boolean = false,
        var promotion: Boolean = false,
        var firstLaunch: Boolean = false,
    ) : ManageFavouritesOnboardingUseCase, OnboardingDialogUseCase, AppUsageUseCase, AppSurveyUseCase, PromotionPackagesUseCase {
        override fun shouldDisplayManageFavouritesOnboarding() = flowOf(manageFavourites)
        override fun setManageFavouritesOnboardingCompleted() = Unit
        override fun shouldDisplayOnboardingDialog() = onboardingDialog
        override fun setOnboardingDialogCompleted() = Unit
        override fun isFirstAppLaunch() = firstLaunch
        override fun getDisplayableAppSurveyViewData() = null
        override fun setPromptShowDate(surveyId: String) = Unit
        override fun trackAppSurveyDismissed(surveyId: String) = Unit
        override fun trackAppSurveyStarted(surveyId: String) = Unit
        override val promotionPackagesData get() = TODO()
        override suspend fun shouldShowPromotion() = promotion
        override fun setPromotionShown(promotionId: String) = Unit
        override fun promotionUserState() = TODO()
    }

    /** Shows what each step asks for; the steps wait for it, as the start's coordinators do. */
    private class Screens(private val optInAllowed: Boolean) : StartupNavigationDelegate {
        val shown = mutableListOf<String>()
        override fun canExecuteOptIn() = optInAllowed
        override suspend fun execute(step: StartupStep) { shown += step::class.simpleName!! }
    }

    private fun useCase(device: Device, optInEnabled: Boolean = true, oneTrust: Boolean = true, showAds: Boolean = true) =
        StartupStepsUseCaseImpl(
            brand = Brands.TSN.copy(oneTrustEnabled = oneTrust),
            configurationUseCase = ConfigurationUseCaseImpl(
                LoadedConfiguration(Configuration(optInConfig = OptInConfiguration(enabled = optInEnabled))),
                DefaultI18N()
            ),
            manageFavouritesOnboardingUseCase = device,
            onboardingDialogUseCase = device,
            appSurveyUseCase = device,
            promotionPackagesUseCase = device,
            appUsageUseCase = device,
            environmentRepository = Environment(showAds),
        )

    @Test
    fun theStartShowsTheStepsThatApplyInOrderAndOnlyOnce() {
        val startup = useCase(Device(manageFavourites = true, promotion = true))
        val screens = Screens(optInAllowed = true)
        assertFalse(startup.isStartupComplete)

        runBlocking { startup.executeSteps(screens) }

        assertEquals(
            listOf("TrackingPermission", "OneTrustBanner", "OptIn", "ManageFavouritesOnboarding", "PromotionPackage", "InterstitialAd"),
            screens.shown
        )
        assertTrue(startup.isStartupComplete)
        runBlocking { startup.executeSteps(screens) }
        assertEquals(6, screens.shown.size)
    }

    @Test
    fun aStartCutOffWhileAStepIsShownGoesOnFromThatStepAndCompletes() {
        val startup = useCase(Device(manageFavourites = true))
        val screens = Screens(optInAllowed = true)
        val onboardingShown = CompletableDeferred<Unit>()

        runBlocking {
            // The main screen goes away while the onboarding shows, and its start is cancelled there.
            val first = launch {
                startup.executeSteps(object : StartupNavigationDelegate {
                    override fun canExecuteOptIn() = true
                    override suspend fun execute(step: StartupStep) {
                        screens.execute(step)
                        if (step is StartupStep.ManageFavouritesOnboarding) {
                            onboardingShown.complete(Unit)
                            awaitCancellation()
                        }
                    }
                })
            }
            onboardingShown.await()
            first.cancelAndJoin()
            startup.executeSteps(screens)
        }

        assertEquals(
            listOf("TrackingPermission", "OneTrustBanner", "OptIn", "ManageFavouritesOnboarding", "ManageFavouritesOnboarding", "InterstitialAd"),
            screens.shown
        )
        assertTrue(startup.isStartupComplete)
    }

    @Test
    fun optInOneTrustAndAdsEachHaveTheirOwnCondition() {
        fun shown(device: Device, optInEnabled: Boolean = true, optInAllowed: Boolean = true, oneTrust: Boolean = true, showAds: Boolean = true) =
            Screens(optInAllowed).also { runBlocking { useCase(device, optInEnabled, oneTrust, showAds).executeSteps(it) } }.shown

        // Opt-in needs both the configuration and the delegate's consent.
        assertFalse("OptIn" in shown(Device(), optInEnabled = false))
        assertFalse("OptIn" in shown(Device(), optInAllowed = false))
        assertFalse("OneTrustBanner" in shown(Device(), oneTrust = false))
        // The interstitial ad never shows on the first launch, nor where the environment shows no ads.
        assertFalse("InterstitialAd" in shown(Device(firstLaunch = true)))
        assertFalse("InterstitialAd" in shown(Device(), showAds = false))
        assertEquals(listOf("TrackingPermission", "OnboardingDialog"), shown(Device(onboardingDialog = true), false, false, false, false))
    }
}
