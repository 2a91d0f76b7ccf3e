/*
 * Turns a deep link URI into navigation extras and hands the intent back to the main activity.
 * processDeepLinkIntentData ignores the analytics context and delegates to process. process does
 * nothing when getBundleFromDeepLinkIntentData yields null.
 */
package ca.talveno.mobile.android.main.activity

import android.content.Intent
import android.net.Uri
import ca.talveno.mobile.android.main.activity.getBundleFromDeepLinkIntentData
import com.evtara.media.articles.home.AcDeepLinkHandler
import com.evtara.media.articles.home.AcMainActivity
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object ArticleDeepLinkHandler : AcDeepLinkHandler {

    override fun processDeepLinkIntentData(
        activity: AcMainActivity,
        intentData: Uri,
        intent: Intent,
        analyticsContext: AcAnalyticsContext
    ) {
        process(activity, intentData, intent)
    }

    private fun process(activity: AcMainActivity, intentData: Uri, intent: Intent) {
        // Flags and extras are written onto the incoming intent itself before it goes to
        // handleNewIntentNavigation, so the activity reads the parsed keys as extras of that
        // intent.
        getBundleFromDeepLinkIntentData(intentData)?.let { bundle ->
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtras(bundle)
            activity.handleNewIntentNavigation(intent)
        }
    }

}
