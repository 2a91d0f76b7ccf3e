/*
 * Entry screen for login or account creation. Both choices open their GrandPool screens through
 * activityResultLauncher, passing the serialised data through unchanged. intent() builds the
 * launch intent, filling in default navigation data when none is given.
 */
package ca.talveno.mobile.android.grandpool.usermanagement

import android.content.Context
import android.content.Intent
import com.evtara.media.um.bootstrap.UmApp
import com.evtara.media.um.dtc.DTCLoginPortalActivity
import com.evtara.media.um.dtc.login.portal.UMDTCLoginPortalNavigationData
import com.evtara.media.um.utils.extraSerializedData

class GPDTCLoginPortalActivity : DTCLoginPortalActivity() {

    override fun navigateToCreateAccount(serializedData: String) {
        activityResultLauncher.launch(GPCreatePasswordActivity.intent(this, serializedData))
    }

    override fun navigateToDtcLogin(serializedData: String) {
        activityResultLauncher.launch(GPDTCLoginActivity.intent(this, serializedData))
    }

    companion object {

        fun intent(context: Context, serializedUMDTCLoginNavigationData: String? = null): Intent {
            val intent =
                Intent(context, GPDTCLoginPortalActivity::class.java)

            // A null or empty argument falls to the else branch, which encodes a default
            // UMDTCLoginPortalNavigationData with UmApp's JSON parser, so both paths attach
            // serialised data to the intent.
            if (serializedUMDTCLoginNavigationData?.isNotEmpty() == true)
                intent.extraSerializedData(serializedUMDTCLoginNavigationData)
            else
                UmApp.instance.umServiceLocator.jsonParser.apply {
                    intent.extraSerializedData(
                        encodeToString(
                            UMDTCLoginPortalNavigationData.serializer(), UMDTCLoginPortalNavigationData()
                        )
                    )
                }
            return intent
        }
    }
}
