/*
 * Runs the startup steps and holds back deep links until they finish. start stores the activity
 * and passes itself to the use case, which calls execute back for each step. Each step gets a new
 * coordinator, kept in currentCoordinator while its suspending start runs, so onResume and
 * onActivityResult reach the step on screen. Once all steps return, any link in pendingDeepLink is
 * opened once and then cleared. start must run before execute or canExecuteOptIn, because both
 * read currentActivity.
 */
package ca.talveno.mobile.android.startup

import android.content.Intent
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.main.activity.MainActivity
import ca.talveno.mobile.android.main.activity.handleNewIntentNavigation
import ca.talveno.mobile.android.main.activity.processDeepLinkIntentData
import ca.talveno.mobile.android.startup.steps.AppSurveyCoordinator
import ca.talveno.mobile.android.startup.steps.InterstitialAdCoordinator
import ca.talveno.mobile.android.startup.steps.ManageFavouritesCoordinator
import ca.talveno.mobile.android.startup.steps.OnboardingDialogCoordinator
import ca.talveno.mobile.android.startup.steps.OneTrustCoordinator
import ca.talveno.mobile.android.startup.steps.OptInCoordinator
import ca.talveno.mobile.android.startup.steps.PromotionPackageCoordinator
import ca.talveno.mobile.android.startup.steps.StartupCoordinator
import com.evtara.media.sdk.usecase.startup.StartupNavigationDelegate
import com.evtara.media.sdk.usecase.startup.StartupStep
import com.evtara.media.sdk.usecase.startup.StartupStepsUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Android-specific implementation of StartupNavigationDelegate.
 * Creates a StartupCoordinator per step for the platform UIs (OneTrust, promotion packages, etc).
 *
 * Business logic is in StartupStepsUseCase - this is just the Android UI layer
 */
class StartupManager : StartupNavigationDelegate, KoinComponent {
    /**
     * Set only by start; reading it earlier throws, as with any lateinit property.
     */
    private lateinit var currentActivity: MainActivity
    private val startupStepsUseCase: StartupStepsUseCase by inject()

    /**
     * Public so callers can store a link during startup; it is read only after every step has
     * returned.
     */
    var pendingDeepLink: PendingDeeplink? = null
    /**
     * Non-null only while a coordinator's start is suspended, so between steps the lifecycle calls
     * reach nothing.
     */
    private var currentCoordinator: StartupCoordinator? = null


    suspend fun start(activity: MainActivity) {
        currentActivity = activity

        // Execute all startup steps
        startupStepsUseCase.executeSteps(navigationDelegate = this)

        // Handle any pending deeplink after startup is complete
        handlePendingDeeplink(activity)
    }

    fun isStartupComplete(): Boolean = startupStepsUseCase.isStartupComplete

    fun onResume() {
        currentCoordinator?.onResume()
    }

    fun onActivityResult(requestCode: Int) {
        currentCoordinator?.onActivityResult(requestCode)
    }

    // region Deeplink handling

    private fun handlePendingDeeplink(activity: MainActivity) {
        // When no link is stored, nothing happens.
        pendingDeepLink?.let { deeplink ->
            when (deeplink) {
                is PendingDeeplink.Standard -> {
                    // The intent's data is processed first; then navigation runs with fromOnCreate
                    // set to true.
                    activity.processDeepLinkIntentData(deeplink.uri, deeplink.intent)
                    activity.handleNewIntentNavigation(deeplink.intent, fromOnCreate = true)
                }

                is PendingDeeplink.Branch -> {
                    // A Branch link carries only a URL, so it is opened with
                    // FLAG_ACTIVITY_NEW_TASK and no intent.
                    NavigationUtils.navigateToDeepLink(
                        activity,
                        deeplink.url,
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                    )
                }
            }
            // Cleared after dispatch so the same link is not opened twice.
            pendingDeepLink = null
        }
    }

    // endregion

    // region StartupNavigationDelegate implementation

    override suspend fun execute(step: StartupStep) {
        // TrackingPermission returns before any coordinator is made, so currentCoordinator does
        // not change.
        val coordinator = when (step) {
            is StartupStep.OptIn -> OptInCoordinator()
            is StartupStep.OneTrustBanner -> OneTrustCoordinator()
            is StartupStep.PromotionPackage -> PromotionPackageCoordinator()
            is StartupStep.AppSurvey -> AppSurveyCoordinator()
            is StartupStep.InterstitialAd -> InterstitialAdCoordinator()
            is StartupStep.ManageFavouritesOnboarding -> ManageFavouritesCoordinator()
            is StartupStep.OnboardingDialog -> OnboardingDialogCoordinator()
            is StartupStep.TrackingPermission -> return
        }
        currentCoordinator = coordinator
        coordinator.start(currentActivity)
        // Cleared once the step's start returns, so the next step begins with no coordinator.
        currentCoordinator = null
    }

    /**
     * Returns false when the activity was restored, so opt-in runs only on a fresh launch.
     */
    override fun canExecuteOptIn(): Boolean = !currentActivity.wasRestored

    // endregion
}
