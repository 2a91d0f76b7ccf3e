/*
 * Wraps either a BaseFragment or a BaseActivity behind one sealed type, so video-launch code can
 * reach the lifecycle owner, authentication flow, activity start, view model controller and both
 * result launchers without knowing which host it has. Each subclass takes these from its host.
 */
package ca.talveno.mobile.android.common.utility

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner

import ca.talveno.mobile.android.common.AuthenticationFlowAware
import ca.talveno.mobile.android.common.activity.BaseActivity
import ca.talveno.mobile.android.common.fragment.BaseFragment

import com.evtara.media.sdk.viewmodel.common.LegacyViewModelController

sealed class LaunchVideoSource(
    val lifecycleOwner: LifecycleOwner,
    val authenticationFlowAware: AuthenticationFlowAware?
) {

    abstract val activity: BaseActivity?

    abstract fun startActivity(intent: Intent)

    abstract val legacyViewModelController: LegacyViewModelController

    abstract val userLocationPermissionRequestLauncher: ActivityResultLauncher<Array<String>>

    abstract val authenticationFlowResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Uses the fragment's view lifecycle owner, read at construction, so build this only while the
     * fragment's view exists; Android throws otherwise.
     */
    class Fragment(private val fragment: BaseFragment) : LaunchVideoSource(
        lifecycleOwner = fragment.viewLifecycleOwner,
        authenticationFlowAware = fragment
    ) {
        // Re-evaluated on each access and null when the fragment is detached or its host is not a
        // BaseActivity.
        override val activity: BaseActivity?
            get() = fragment.activity as? BaseActivity

        override fun startActivity(intent: Intent) {
            fragment.startActivity(intent)
        }

        // Unlike activity, these three properties are read from the host once, when the wrapper is
        // constructed.
        override val legacyViewModelController = fragment.legacyViewModelController

        override val userLocationPermissionRequestLauncher =
            fragment.userLocationPermissionRequestLauncher

        override val authenticationFlowResultLauncher: ActivityResultLauncher<Intent> =
            fragment.authenticationFlowResultLauncher
    }

    class Activity(override val activity: BaseActivity) : LaunchVideoSource(
        lifecycleOwner = activity,
        authenticationFlowAware = activity
    ) {

        override fun startActivity(intent: Intent) {
            activity.startActivity(intent)
        }

        override val legacyViewModelController = activity.legacyViewModelController

        override val userLocationPermissionRequestLauncher =
            activity.userLocationPermissionRequestLauncher

        override val authenticationFlowResultLauncher: ActivityResultLauncher<Intent> =
            activity.authenticationFlowResultLauncher
    }
}
