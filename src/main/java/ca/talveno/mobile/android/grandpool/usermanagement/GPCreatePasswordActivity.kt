/*
 * Adapts the password-creation screen to open the GrandPool email-confirmation screen for a
 * result. Reaching subscription confirmation reports success back and closes the screen. intent()
 * builds the launch intent carrying the serialised payload.
 */
package ca.talveno.mobile.android.grandpool.usermanagement

import android.content.Context
import android.content.Intent
import com.evtara.media.um.dtc.CreatePasswordActivity
import com.evtara.media.um.utils.extraSerializedData

class GPCreatePasswordActivity : CreatePasswordActivity() {

    override fun navigateToEmailConfirmation(serializedData: String) {
        activityResultLauncher.launch(GPUmDtcEmailConfirmationActivity.intent(this, serializedData))
    }

    override fun navigateToConfirmSubscription() {
        // The result is set before navigateBack, so the screen that launched this one receives
        // RESULT_OK.
        setResult(RESULT_OK)
        navigateBack()
    }

    companion object {

        fun intent(context: Context, serializedData: String): Intent {
            val intent = Intent(
                context,
                GPCreatePasswordActivity::class.java
            )
            intent.extraSerializedData(serializedData)
            return intent
        }
    }
}
