/*
 * Opens the manage-favourites screen and suspends until the host's next onResume, which is taken
 * as the user having come back.
 */
package ca.talveno.mobile.android.startup.steps

import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.main.activity.MainActivity
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Asking user for their favourites
 */
class ManageFavouritesCoordinator : StartupCoordinator {

    private var pendingContinuation: CancellableContinuation<Unit>? = null

    override suspend fun start(activity: MainActivity) {
        suspendCancellableCoroutine {
            pendingContinuation = it
            NavigationUtils.showManageFavourites(activity, activity.parentAnalyticsContext, true)
        }
    }

    /**
     * An onResume while nothing is pending does nothing, and after one resume the field is
     * cleared.
     */
    override fun onResume() {
        pendingContinuation?.resume(Unit)
        pendingContinuation = null
    }
}
