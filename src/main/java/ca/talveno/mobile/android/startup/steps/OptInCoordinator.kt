/*
 * Runs the opt-in flow through OptInHelper and suspends until the listener receives a decision
 * state. The decision value itself is not used, and opening the opt-in activity does not resume
 * the step.
 */
package ca.talveno.mobile.android.startup.steps

import ca.zenvazo.optinlibrary.OptIn
import ca.talveno.mobile.android.common.utility.OptInHelper
import ca.talveno.mobile.android.main.activity.MainActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class OptInCoordinator : StartupCoordinator {

    override suspend fun start(activity: MainActivity) {
        suspendCancellableCoroutine {
            OptInHelper.performOptIn(activity, object : OptIn.OptInListener {
                override fun onOptInActivityOpened() {}
                override fun onDecisionStateResponse(decisionState: OptIn.DecisionState) {
                    it.resume(Unit)
                }
            })
        }
    }
}
