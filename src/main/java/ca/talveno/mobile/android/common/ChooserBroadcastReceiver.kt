/*
 * Runs after the user picks a target in the system share chooser. It turns the chosen component's
 * name into a coarse app label and reports an article share to analytics. Reporting happens only
 * when an article analytics context was stored on the application beforehand. That context is
 * cleared afterwards, so a later callback without a new context reports nothing.
 */
package ca.talveno.mobile.android.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.evtara.media.sdk.model.domain.AnalyticsContext

class ChooserBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A missing context, or one of another type, ends the receiver without reporting.
        val pendingAnalyticsContext = App.instance.pendingAnalyticsContext as? AnalyticsContext.ArticleContext ?: return
        // A missing intent, extras or component becomes an empty string, which falls through to
        // other.
        val selectedComponent = intent?.extras?.getChosenComponent()?.toString().orEmpty()
        // "messenger" is checked before "facebook" since Messenger components may also contain "facebook"
        val selectedApp =
                when {
                    selectedComponent.contains("messenger", ignoreCase = true) -> "messenger"
                    selectedComponent.contains("facebook", ignoreCase = true) -> "facebook"
                    selectedComponent.contains("pinterest", ignoreCase = true) -> "pinterest"
                    selectedComponent.contains("twitter", ignoreCase = true) -> "twitter"
                    // Branches are tried in order and the first match wins; both mail clients
                    // share the email label.
                    selectedComponent.contains("gmail", ignoreCase = true) || selectedComponent.contains("outlook",ignoreCase = true ) -> "email"
                    selectedComponent.contains("linkedin", ignoreCase = true) -> "linkedin"
                    else -> "other"

                }
        App.instance.serviceLocator.analyticsUseCase.onArticleSharedV1(pendingAnalyticsContext, selectedApp)
        App.instance.pendingAnalyticsContext = null
    }
}
