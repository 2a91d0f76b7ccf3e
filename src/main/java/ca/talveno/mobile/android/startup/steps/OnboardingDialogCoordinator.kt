/*
 * Shows the onboarding dialog from the app configuration and suspends until that dialog's fragment
 * is destroyed, or resumes at once if the dialog could not be shown. Both paths reset the
 * requested orientation to the activity's layout orientation before resuming. The step is skipped
 * when there is no configuration or no onboarding section.
 */
package ca.talveno.mobile.android.startup.steps

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.main.activity.MainActivity
import com.evtara.media.sdk.model.configuration.onboarding.OnboardingConfiguration
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class OnboardingDialogCoordinator : StartupCoordinator {

    private suspend fun show(activity: MainActivity, onboardingConfiguration: OnboardingConfiguration) {
        return suspendCancellableCoroutine { continuation ->
            val success = NavigationUtils.showOnboardingDialog(activity, onboardingConfiguration, object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                    // Unregistered on the first destroy event so that later fragment destructions
                    // do not reach this callback again.
                    fm.unregisterFragmentLifecycleCallbacks(this)
                    activity.requestedOrientation = activity.getLayoutOrientation()
                    continuation.resume(Unit)
                }
            })
            if (!success) {
                activity.requestedOrientation = activity.getLayoutOrientation()
                continuation.resume(Unit)
            }
        }
    }

    override suspend fun start(activity: MainActivity) {
        val configuration = App.instance.configuration ?: return
        val onboardingConfig = configuration.onboarding ?: return
        show(activity, onboardingConfig)
    }
}
