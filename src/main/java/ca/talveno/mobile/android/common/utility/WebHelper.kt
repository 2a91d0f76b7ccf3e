package ca.talveno.mobile.android.common.utility

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.activity.WebActivity
import ca.talveno.mobile.android.common.utils.startActivitySafely

import com.evtara.media.utils.TransitionUtils
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object WebHelper {
    /**
     * Looks up services for the custom-tabs connection action, limited to the Chrome package; any
     * match counts as available, so other browsers offering the service are never tried.
     */
    private fun isCustomTabsAvailable(context: Context): Boolean {
        val customTabsIntent = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).apply {
            `package` = "com.android.chrome"
        }
        val packageManager = context.packageManager

        val possibleCustomTabsProviders = packageManager.queryIntentServices(customTabsIntent, 0)
        return possibleCustomTabsProviders.isNotEmpty()
    }

    @JvmStatic
    fun launchUrl(activity: Activity, url: String) {
        if (TextUtils.isEmpty(url)) {
            return
        }

        var capitalizedUrl = url

        if (!capitalizedUrl.startsWith("http://") && !capitalizedUrl.startsWith("https://")) {
            capitalizedUrl = "https://$capitalizedUrl"
        }

        if (isCustomTabsAvailable(activity)) {
            CustomTabsIntent.Builder()
                    .setShowTitle(true)
                    .setCloseButtonIcon(AssetUtils.getBitmapFromDrawable(activity, R.drawable.ic_arrow_back))
                    .setStartAnimations(activity, R.anim.activity_enter_from_right, R.anim.activity_exit_fade_stay)
                    .setExitAnimations(activity, R.anim.activity_enter_fade_stay, R.anim.activity_exit_to_right)
                    .build()
                    .launchUrl(activity, Uri.parse(capitalizedUrl))
        } else {
            // The address travels as the "Url" extra, and that key string is the only link to the
            // receiving activity.
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("Url", capitalizedUrl)

            activity.startActivitySafely(intent)
            // Runs after the start request and reuses the same enter animations the Custom Tab
            // path sets.
            TransitionUtils.overrideTransition(activity, 0, R.anim.activity_enter_from_right, R.anim.activity_exit_fade_stay)
        }
    }
}
