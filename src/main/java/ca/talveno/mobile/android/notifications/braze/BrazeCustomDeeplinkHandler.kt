/*
 * Routes Braze link clicks. gotoUri checks whether the URI's host exactly matches one of five
 * Branch link domains read from string resources. If it does, the URL is handed to MainActivity as
 * intent data and extras. Otherwise the action is wrapped in DeepLinkUriAction, which sends links
 * accepted by NavigationUtils.isDeepLink through in-app navigation and all others to an
 * ACTION_VIEW intent. Action creation builds plain UriAction instances, and intent flags and the
 * news feed are delegated to a new default BrazeDeeplinkHandler on each call.
 */
package ca.talveno.mobile.android.notifications.braze

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.main.activity.MainActivity

import com.braze.IBrazeDeeplinkHandler
import com.braze.enums.Channel
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.actions.NewsfeedAction
import com.braze.ui.actions.UriAction

class BrazeCustomDeeplinkHandler : IBrazeDeeplinkHandler {
    // Returns the full URL only when its host is one of the configured Branch link domains.
    private fun resolveBranchUrl(context: Context, uri: Uri): String? {
        // A URI with no host can never match a Branch domain, so null sends it down the generic
        // deep-link path.
        val host = uri.host ?: return null
        val branchLinks = listOf(
            context.getString(R.string.branch_io_default_test_link),
            context.getString(R.string.branch_io_alternate_test_link),
            context.getString(R.string.branch_io_custom_domain),
            context.getString(R.string.branch_io_default_link),
            context.getString(R.string.branch_io_alternate_link)
        )
        // Only an exact host match counts: a subdomain of a listed domain, or a domain that
        // appears only in the path, yields null.
        return if (branchLinks.contains(host)) {
            uri.toString()
        } else {
            null
        }
    }

    private fun launchMainActivityWithBranchUrl(context: Context, branchUrl: String) {
        val mainActivityIntent = Intent(context, MainActivity::class.java)
        mainActivityIntent.data = Uri.parse(branchUrl)
        // The same URL is passed both as the intent data and as the "branch" extra, along with a
        // flag forcing a new Branch session.
        mainActivityIntent.putExtra("branch", branchUrl)
        mainActivityIntent.putExtra("branch_force_new_session", true)
        // Starting an activity from a context that isn't an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, and this method uses whatever context Braze passes in.
        mainActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(mainActivityIntent)
    }

    /**
     * Copies the action into DeepLinkUriAction so that execute opens the URI through the
     * overridden openUriWithActionView below.
     */
    private fun executeDeepLinkAction(context: Context, uriAction: UriAction) {
        val deepLinkUriAction = DeepLinkUriAction(uriAction)
        deepLinkUriAction.execute(context)
    }

    override fun createUriActionFromUri(
        uri: Uri,
        extras: Bundle?,
        openInWebView: Boolean,
        channel: Channel
    ): UriAction {
        // Values pass through unchanged; Branch routing is decided later, in gotoUri, not when the
        // action is built.
        return UriAction(uri, extras, openInWebView, channel)
    }

    override fun createUriActionFromUrlString(
        url: String,
        extras: Bundle?,
        openInWebView: Boolean,
        channel: Channel
    ): UriAction? {
        // Empty or whitespace-only strings produce no action, rather than a UriAction with an
        // empty URI.
        if (url.isNullOrBlank()) {
            return null
        }
        val uri = Uri.parse(url)
        return createUriActionFromUri(
            uri,
            extras,
            openInWebView,
            channel
        )
    }

    override fun getIntentFlags(intentFlagPurpose: IBrazeDeeplinkHandler.IntentFlagPurpose): Int {
        // A fresh default handler is created per call, so the flags always match Braze's defaults.
        return BrazeDeeplinkHandler().getIntentFlags(intentFlagPurpose)
    }

    // The served Braze (25) still asks for the news feed's handler: Braze's default one opens it.
    override fun gotoNewsFeed(context: Context, newsfeedAction: NewsfeedAction) =
        BrazeDeeplinkHandler().gotoNewsFeed(context, newsfeedAction)

    /**
     * For example, a link whose host equals the branch_io_custom_domain string opens MainActivity;
     * a link with any other host, or with no host, goes through DeepLinkUriAction.
     */
    override fun gotoUri(context: Context, uriAction: UriAction) {
        val uri = uriAction.uri
        val branchUrl = resolveBranchUrl(context, uri)
        if (branchUrl == null) {
            executeDeepLinkAction(context, uriAction)
        } else {
            launchMainActivityWithBranchUrl(context, branchUrl)
        }
    }

    /**
     * Built from an existing UriAction through its copy constructor; the only change is how the
     * URI is opened by view.
     */
    class DeepLinkUriAction(uriAction: UriAction) : UriAction(uriAction) {
        override fun openUriWithActionView(context: Context, uri: Uri, extras: Bundle?) {
            // Links that NavigationUtils treats as app deep links are navigated in-app with
            // NEW_TASK; any other URI goes to whichever activity handles ACTION_VIEW.
            if (NavigationUtils.isDeepLink(uri)) {
                val deepLink = uri.toString()
                NavigationUtils.navigateToDeepLink(context, deepLink, Intent.FLAG_ACTIVITY_NEW_TASK)
            } else {
                // The extras are attached to neither branch; only the URI is forwarded.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }
    }
}
