/*
 * Opens the Google Play subscription-management page for the running app's package and logs
 * failures. The result launcher is registered in the constructor because registerForActivityResult
 * must be called before the activity is started. After that, navigateToStorePlan launches through
 * it and handleActivityResult receives the returned result.
 */
package ca.talveno.mobile.android.common.utility

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import co.touchlab.kermit.Logger

class StorePlanWebActivityHelper(
    activity: ComponentActivity,
    private val logger: Logger
) {
    private val launcher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    private fun handleActivityResult(result: ActivityResult?) {
        // -1 is Activity.RESULT_OK
        if (result != null && result.resultCode == -1) {
            return
        }
        // A result that is not OK is logged only when it carries a data intent, so a plain cancel
        // with no data is ignored.
        if (result?.data != null) {
            logger.e("Cannot launch store")
        }
    }

    fun navigateToStorePlan(applicationContext: Context) {
        try {
            launcher.launch(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/account/subscriptions?package=" + applicationContext.packageName)
                )
            )
        } catch (e: ActivityNotFoundException) {
            logger.e("Cannot start manage subscription web activity", e)
        }
    }
}
