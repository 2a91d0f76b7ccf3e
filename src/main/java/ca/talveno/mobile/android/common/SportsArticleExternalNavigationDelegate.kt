/*
 * Gives the articles module its app-side navigation. Sign-in and subscription requests both open
 * the account welcome screen with default navigation data, while a Wi-Fi-only setting request goes
 * to settings through NavigationUtils. The analytics context is passed on only on the settings
 * path and is unused in the other two.
 */
package ca.talveno.mobile.android.common

import androidx.fragment.app.FragmentActivity
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utils.startActivitySafely
import ca.talveno.mobile.android.welcome.AccountWelcomeActivity
import com.evtara.media.articles.home.AcExternalNavigationDelegate
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeNavigationData

class SportsArticleExternalNavigationDelegate : AcExternalNavigationDelegate() {

    override fun onNavigateToSignIn(activity: FragmentActivity, analyticsContext: AcAnalyticsContext) {
        // startActivitySafely is used instead of a direct startActivity, with the intent built by
        // AccountWelcomeActivity's own factory.
        activity.startActivitySafely(
            AccountWelcomeActivity.intent(
                activity,
                AccountWelcomeNavigationData()
            )
        )
    }

    /**
     * Nothing distinguishes this from sign-in: it uses the same screen and the same empty
     * navigation data.
     */
    override fun onNavigateToSubscription(activity: FragmentActivity, analyticsContext: AcAnalyticsContext) {
        activity.startActivitySafely(
            AccountWelcomeActivity.intent(
                activity,
                AccountWelcomeNavigationData()
            )
        )
    }

    override fun onNavigateToWifiOnlySetting(activity: FragmentActivity, analyticsContext: AcAnalyticsContext) {
        NavigationUtils.navigateToSettings(activity, analyticsContext)
    }
}
