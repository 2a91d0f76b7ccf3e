package ca.talveno.mobile.android.grandpool.usermanagement

import com.evtara.media.um.LoginPortalActivity

/**
 * Swaps in this app's create-account and DTC login screens, both started through activityResultLauncher.
 */
class GPLoginPortalActivity : LoginPortalActivity() {

    override fun navigateToSubscribe() {
        activityResultLauncher.launch(GPCreateAccountActivity.intent(this))
    }

    override fun navigateToDtcLogin() {
        activityResultLauncher.launch(GPDTCLoginPortalActivity.intent(this))
    }
}
