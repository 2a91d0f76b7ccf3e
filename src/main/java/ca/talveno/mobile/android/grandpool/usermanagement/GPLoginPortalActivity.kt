package ca.talveno.mobile.android.grandpool.usermanagement

import com.evtara.media.um.LoginPortalActivity

/**
 * Swaps in this app's create-account and DTC login screens, both started through resultLauncher().
 */
class GPLoginPortalActivity : LoginPortalActivity() {

    override fun openCreateAccount() {
        resultLauncher().launch(GPCreateAccountActivity.createIntent(this))
    }

    override fun openDtcLogin() {
        resultLauncher().launch(GPDTCLoginActivity.createIntent(this))
    }
}
