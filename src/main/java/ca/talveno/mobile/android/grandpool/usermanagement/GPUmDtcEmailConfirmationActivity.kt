/*
 * Email-confirmation screen that, on reaching subscription confirmation, sets RESULT_OK and
 * closes. The password-creation screen that launched it therefore receives the success result.
 */
package ca.talveno.mobile.android.grandpool.usermanagement

import android.content.Context
import android.content.Intent
import com.evtara.media.um.dtc.UmDtcEmailConfirmationActivity
import com.evtara.media.um.utils.extraSerializedData

class GPUmDtcEmailConfirmationActivity : UmDtcEmailConfirmationActivity() {

    override fun navigateToConfirmSubscription() {
        setResult(RESULT_OK)
        navigateBack()
    }

    companion object {

        fun intent(context: Context, serializedData: String): Intent {
            val intent = Intent(
                context,
                GPUmDtcEmailConfirmationActivity::class.java
            )
            intent.extraSerializedData(serializedData)
            return intent
        }
    }
}
