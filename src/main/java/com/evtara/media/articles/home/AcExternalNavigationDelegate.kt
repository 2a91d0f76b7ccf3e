package com.evtara.media.articles.home

import androidx.fragment.app.FragmentActivity
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A delegate class for external Ac navigation behaviour.
 *
 * This class is open to allow for the injected navigation to be overridden and used in place of default empty functions.
 */
@Instrumented
open class AcExternalNavigationDelegate {

    /**
     * Indicates a sign-in navigation request.
     *
     * The default behaviour is to do nothing - override this function to implement.
     */
    @Suppress("UnusedPrivateMember")
    open fun onNavigateToSignIn(activity: FragmentActivity, analyticsContext: AcAnalyticsContext) {
        // Does nothing by default.
    }

    /**
     * Indicates a subscription navigation request.
     *
     * The default behaviour is to do nothing - override this function to implement.
     */
    @Suppress("UnusedPrivateMember")
    open fun onNavigateToSubscription(activity: FragmentActivity, analyticsContext: AcAnalyticsContext) {
        // Does nothing by default.
    }

    /**
     * Indicates a Wifi only setting navigation request.
     *
     * The default behaviour is to do nothing - override this function to implement.
     */
    @Suppress("UnusedPrivateMember")
    open fun onNavigateToWifiOnlySetting(activity: FragmentActivity, analyticsContext: AcAnalyticsContext) {
        // Does nothing by default.
    }

    /**
     * Indicates a request to open an external app.
     *
     * The default behaviour is to do nothing - override this function to implement.
     */
    @Suppress("UnusedPrivateMember")
    open fun openExternalApp(brand: AcBrand, analyticsContext: AcAnalyticsContext.ArticleContext) {
        // Does nothing by default.
    }
}
