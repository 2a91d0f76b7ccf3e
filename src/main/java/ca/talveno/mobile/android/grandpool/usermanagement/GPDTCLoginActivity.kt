/*
 * Adapts the login screen so that the step to plan selection closes it with navigateBack(true)
 * instead. intent() builds the launch intent with the serialised login data attached.
 */
package ca.talveno.mobile.android.grandpool.usermanagement

import android.content.Context
import android.content.Intent
import com.evtara.media.um.dtc.DTCLoginActivity
import com.evtara.media.um.utils.extraSerializedData

class GPDTCLoginActivity : DTCLoginActivity() {

    override fun navigateToPlanSelection() {
        navigateBack(true)
    }

    companion object {

        fun intent(context: Context, serializedUMDTCLoginNavigationData: String): Intent {
            val intent = Intent(
                context,
                GPDTCLoginActivity::class.java
            )
            intent.extraSerializedData(serializedUMDTCLoginNavigationData)
            return intent
        }
    }

}
