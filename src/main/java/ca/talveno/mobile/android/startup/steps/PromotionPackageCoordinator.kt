/*
 * Launches the promotion packages activity and suspends until the host's next onResume, which
 * resumes and clears the stored continuation.
 */
package ca.talveno.mobile.android.startup.steps

import ca.talveno.mobile.android.main.activity.MainActivity
import ca.talveno.mobile.android.promotion.PromotionPackagesActivity
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class PromotionPackageCoordinator : StartupCoordinator {

    private var pendingContinuation: CancellableContinuation<Unit>? = null

    override suspend fun start(activity: MainActivity) {
        suspendCancellableCoroutine {
            pendingContinuation = it
            // The step finishes only when the host forwards onResume to this coordinator after the
            // launched activity returns.
            activity.startActivity(PromotionPackagesActivity.createInstance(activity.baseContext))
        }
    }

    override fun onResume() {
        pendingContinuation?.resume(Unit)
        pendingContinuation = null
    }
}
