/*
 * Subclasses CreateAccountActivity so its two navigation steps open this package's GP login and
 * create-password screens instead, each launched through the inherited activityResultLauncher with
 * the serialized data forwarded.
 */
package ca.talveno.mobile.android.grandpool.usermanagement

import android.content.Context
import android.content.Intent
import com.evtara.media.um.dtc.CreateAccountActivity

class GPCreateAccountActivity : CreateAccountActivity() {

    override fun navigateToDtcLogin(serializedData: String) {
        activityResultLauncher.launch(
            GPDTCLoginActivity.intent(this, serializedData)
        )
    }

    override fun navigateToCreatePassword(serializedData: String) {
        activityResultLauncher.launch(
            GPCreatePasswordActivity.intent(this, serializedData)
        )
    }

    companion object {
        /**
         * Builds the explicit intent callers use to start this screen.
         */
        fun intent(context: Context) = Intent(context, GPCreateAccountActivity::class.java)
    }
}
