/*
 * Turns incoming deep links into navigation for MainActivity by two routes. Branch referral
 * results go through handleBranchObject. It takes a path from the canonical URL's "link" parameter
 * or from the "$deeplink_path" metadata, expands it with DeeplinkUrlBuilder, and either navigates
 * now or leaves it on startupManager as a pending link until startup completes. Plain intent URIs
 * go through processDeepLinkIntentData. Their path is split into segments, their query into a
 * lowercase map, and a builder chosen by the first segment produces a Bundle that is merged into
 * the intent. changeSection selects a bottom-navigation tab for a MenuSection.
 */
package ca.talveno.mobile.android.main.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import androidx.core.os.bundleOf
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utility.LogHelper
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utils.isInNightMode
import ca.talveno.mobile.android.deeplink.DeeplinkUrlBuilder
import ca.talveno.mobile.android.startup.PendingDeeplink
import com.evtara.media.sdk.constants.DeeplinkType
import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.ktor.http.decodeURLQueryComponent

/**
 * An init error, or a successful init with no object, only logs and returns, so handleBranchObject
 * runs only for a successful init that carries an object.
 */
internal fun MainActivity.branchReferralInitListener(): Branch.BranchUniversalReferralInitListener {
    return Branch.BranchUniversalReferralInitListener { branchUniversalObject, _, error ->
        if (error != null) {
            LogHelper.LOGD(MainActivity.TAG, "Branch.io: init failed - ${error.message}")
            return@BranchUniversalReferralInitListener
        }

        LogHelper.LOGD(MainActivity.TAG, "Branch.io: init complete!")
        if (branchUniversalObject == null) {
            return@BranchUniversalReferralInitListener
        }

        // The listener's receiver is the MainActivity this extension was called on.
        handleBranchObject(this, branchUniversalObject)
    }
}

private fun handleBranchObject(
    activity: MainActivity,
    branchUniversalObject: BranchUniversalObject
) {
    // A null path means neither Branch source held a non-blank value, and the user gets the error
    // toast instead of silent nothing.
    val deepLinkPath = getBranchDeepLinkPath(branchUniversalObject)
    if (deepLinkPath == null) {
        LogHelper.LOGD(
            MainActivity.TAG,
            "Branch.io: No deep link found in Branch data, make sure deeplink_path or canonical_url is set in Branch dashboard."
        )
        showIntentErrorOnUiThread(activity)
        return
    }
    activity.executeBranchDeeplinkWhenReady(
        DeeplinkUrlBuilder.createDeeplinkUrl(activity, deepLinkPath)
    )
}

/**
 * The canonical URL wins over metadata. For example, a canonical URL whose query is
 * link=article/123 yields "article/123". Blank or missing values in both places give null.
 */
private fun getBranchDeepLinkPath(
    branchUniversalObject: BranchUniversalObject
): String? {
    val canonicalUrl = branchUniversalObject.canonicalUrl
    if (canonicalUrl != null) {
        val path = Uri.parse(canonicalUrl).getQueryParameter("link")
        if (!path.isNullOrBlank()) {
            return path
        }
    }

    // The backslash escapes the dollar sign, so the lookup key is the literal text $deeplink_path
    // rather than a string template.
    val branchDeepLinkPath = branchUniversalObject.contentMetadata.customMetadata?.get("\$deeplink_path")
    return branchDeepLinkPath?.takeIf { it.isNotBlank() }
}

/**
 * Before startup completes, this assigns the link to startupManager.pendingDeepLink, overwriting
 * any link already pending there.
 */
internal fun MainActivity.executeBranchDeeplinkWhenReady(deepLink: String) {
    if (startupManager.isStartupComplete()) {
        NavigationUtils.navigateToDeepLink(this, deepLink, Intent.FLAG_ACTIVITY_NEW_TASK)
    } else {
        startupManager.pendingDeepLink = PendingDeeplink.Branch(deepLink)
    }
}

/**
 * Toasts must be shown on the UI thread; runOnUiThread runs the block at once when already there
 * and posts it otherwise.
 */
private fun showIntentErrorOnUiThread(activity: MainActivity) {
    activity.runOnUiThread {
        showIntentErrorToast(activity)
    }
}

private fun showIntentErrorToast(activity: MainActivity) {
    val toast = Toast.makeText(activity, R.string.intent_error, Toast.LENGTH_LONG)
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

/**
 * Navigates nothing itself; it only rewrites the given intent. On success the intent gains flags
 * and extras. On failure the intent is untouched and the toast is shown.
 */
internal fun MainActivity.processDeepLinkIntentData(intentData: Uri, intent: Intent) {
    val expressLinkBundle = getBundleFromDeepLinkIntentData(intentData)
    if (expressLinkBundle == null) {
        showIntentErrorOnUiThread(this)
        return
    }

    // Plain assignment replaces every flag the intent already had rather than adding to them.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    intent.putExtras(expressLinkBundle)
}

/**
 * Returns null when the path is missing, undecodable or empty, or when the first segment names no
 * known type. For example, the path /team/habs/x/nhl/schedule with query origin=Push gives type
 * "team", a team bundle, and TargetOrigin.Name "push".
 */
@Suppress("CyclomaticComplexMethod", "LongMethod")
internal fun getBundleFromDeepLinkIntentData(intentData: Uri): Bundle? {
    LogHelper.LOGD(MainActivity.TAG, "Received External Intent")
    LogHelper.LOGD(MainActivity.TAG, "getScheme: ${intentData.scheme}")
    LogHelper.LOGD(MainActivity.TAG, "getEncodedAuthority: ${intentData.encodedAuthority}")
    LogHelper.LOGD(MainActivity.TAG, "getEncodedPath: ${intentData.encodedPath}")
    LogHelper.LOGD(MainActivity.TAG, "getQuery: ${intentData.query}")
    val intentDataEncodedPath = intentData.encodedPath?.let {
        // A decoding exception becomes null through runCatching and is then rejected like a
        // missing path.
        runCatching { it.decodeURLQueryComponent() }.getOrNull()
    }

    if (intentDataEncodedPath.isNullOrEmpty()) {
        LogHelper.LOGW(MainActivity.TAG, "Null Encoded Path, cannot parse request.")
        return null
    }

    // Remove root slash leaving only parameters, separated.
    var mutIntentDataEncodedPath: String = intentDataEncodedPath
    // Only one leading separator is removed, so a path starting with two slashes leaves an empty
    // first segment and no type matches.
    if (mutIntentDataEncodedPath[0] == '/' || mutIntentDataEncodedPath[0] == '\\') {
        mutIntentDataEncodedPath = mutIntentDataEncodedPath.substring(1)
    }

    // Both slash kinds separate segments. Decoding runs before the plus replacement, so an encoded
    // %2B also ends up as a space.
    val orderedParams: List<String> = mutIntentDataEncodedPath.split("/", "\\")
        .map { param -> param.replace("+", " ") }

    if (orderedParams.isEmpty()) {
        LogHelper.LOGW(MainActivity.TAG, "Failed to parse request.")
        return null
    }

    LogHelper.LOGD(MainActivity.TAG, "--- Intent Params ---")
    orderedParams.forEach { param ->
        LogHelper.LOGD(MainActivity.TAG, param)
    }
    LogHelper.LOGD(MainActivity.TAG, "--- End Params ---")

    // Case is ignored twice here, since the segment is lowercased and every comparison below is
    // case-insensitive as well.
    val deepLinkType = orderedParams[0].lowercase()

    // Get Query Params
    val queryParams = mutableMapOf<String, String>()
    // Uri.getQuery returns the decoded query string.
    val queryString = intentData.query // Ex: param1=value1&param2=value2
    if (!queryString.isNullOrEmpty()) {
        // We need to get each parameter name-value pair (Separated by '&')
        val parts = if (queryString.contains("&")) {
            queryString.split("&")
        } else {
            listOf(queryString)
        }

        parts.forEach { param ->
            if (param.contains("=")) {
                // With limit 2, any further '=' stays in the value, so a=b=c maps a to "b=c".
                // Pieces without '=' are dropped.
                val pair = param.split("=", limit = 2)
                val paramName = pair[0].lowercase()
                // Names and values are both lowercased. Pairs with an empty side are skipped, and
                // a repeated name keeps its last value.
                val paramValue = pair[1].lowercase()
                if (!TextUtils.isEmpty(paramName) && !TextUtils.isEmpty(paramValue)) {
                    queryParams[paramName] = paramValue
                }
            }
        }
    }

    // Gather necessary params
    val bundle = when {
        // The first matching type wins; an unknown type falls to null so the caller shows the
        // error toast.
        deepLinkType.equals(DeeplinkType.ARTICLE.type, true) -> {
            buildArticleBundle(orderedParams)
        }
        deepLinkType.equals(DeeplinkType.CONTENT.type, true) -> {
            buildContentBundle(orderedParams)
        }
        deepLinkType.equals(DeeplinkType.ARC_CONTENT.type, true) -> {
            buildArcContentBundle(orderedParams)
        }
        deepLinkType.equals(DeeplinkType.PAGE.type, true) -> {
            buildPageBundle(orderedParams, queryParams)
        }
        deepLinkType.equals(DeeplinkType.BOXSCORE.type, true) -> {
            buildBoxscoreBundle(orderedParams)
        }
        deepLinkType.equals(DeeplinkType.LEAGUE.type, true) -> {
            buildLeagueBundle(orderedParams)
        }
        deepLinkType.equals(DeeplinkType.EVENT.type, true) -> {
            buildEventBundle(orderedParams)
        }
        deepLinkType.equals(DeeplinkType.TEAM.type, true) -> {
            buildTeamBundle(orderedParams)
        }
        deepLinkType.equals(DeeplinkType.PLAYER.type, true) -> {
            buildPlayerBundle(orderedParams)
        }
        deepLinkType.equals(DeeplinkType.TEAM_PLAYER.type, true) -> {
            buildTeamPlayerBundle(orderedParams)
        }
        deepLinkType.equals(DeeplinkType.GRAND_POOL.type, true) -> {
            buildGrandPoolBundle(orderedParams)
        }
        deepLinkType.equals(DeeplinkType.BETTING.type, true) -> {
            buildBettingBundle(orderedParams)
        }
        deepLinkType.equals(DeeplinkType.MULTIPLEX.type, true) -> {
            buildMultiplexBundle(orderedParams)
        }

        else -> {
            null
        }
    }

    // Every bundle gets the origin key, and it holds null when the query had no origin parameter.
    return bundle?.apply {
        // Set common Params as they could potentially apply for all DeepLink Types
        putString("TargetOrigin.Name", queryParams["origin"])
    }
}

// --- Build Deeplink Bundles ---

private fun buildArticleBundle(pathElements: List<String>) = bundleOf(
    "Source" to "DeepLink",
    "DeepLink.Type" to DeeplinkType.ARTICLE.type,
    "TargetArticle.Id" to pathElements.getOrNull(1)
)

/**
 * Content and arc content both store segment 1 under TargetVideo.Id; only DeepLink.Type tells them
 * apart.
 */
private fun buildContentBundle(pathElements: List<String>) = bundleOf(
    "Source" to "DeepLink",
    "DeepLink.Type" to DeeplinkType.CONTENT.type,
    "TargetVideo.Id" to pathElements.getOrNull(1)
)

private fun buildArcContentBundle(pathElements: List<String>) = bundleOf(
    "Source" to "DeepLink",
    "DeepLink.Type" to DeeplinkType.ARC_CONTENT.type,
    "TargetVideo.Id" to pathElements.getOrNull(1)
)

/**
 * Keys are lowercased to match the lowercased query map. Query values override path segments 1 and
 * 2, and path segments keep their case here. sportId is stored under TargetTeam.Id.
 */
private fun buildPageBundle(pathElements: List<String>, queryParams: Map<String, String>) = bundleOf(
    "Source" to "DeepLink",
    "DeepLink.Type" to DeeplinkType.PAGE.type,
    "TargetTeam.Id" to queryParams["sportId".lowercase()],
    "TargetSection.Title" to (
        queryParams["sectionTitle".lowercase()]
            ?: pathElements.getOrNull(1)
        ),
    "TargetPage.Title" to (
        queryParams["pageTitle".lowercase()]
            ?: pathElements.getOrNull(2)
        )
)

/**
 * getOrNull puts null entries in the bundle for segments the link lacks instead of failing.
 */
private fun buildBoxscoreBundle(pathElements: List<String>) = bundleOf(
    "Source" to "DeepLink",
    "DeepLink.Type" to DeeplinkType.BOXSCORE.type,
    "TargetLeague.Abbr" to pathElements.getOrNull(1)?.lowercase(),
    "TargetEvent.Id" to pathElements.getOrNull(2)?.lowercase()
)

private fun buildLeagueBundle(pathElements: List<String>) = bundleOf(
    "Source" to "DeepLink",
    "DeepLink.Type" to DeeplinkType.LEAGUE.type,
    "TargetLeague.Abbr" to pathElements.getOrNull(1)?.lowercase(),
    "TargetPage.Title" to pathElements.getOrNull(2)?.lowercase(),
    "TargetSubPage.Title" to pathElements.getOrNull(3)?.lowercase()
)

private fun buildEventBundle(pathElements: List<String>) = bundleOf(
    "Source" to "DeepLink",
    "DeepLink.Type" to DeeplinkType.EVENT.type,
    "TargetLeague.Abbr" to pathElements.getOrNull(1)?.lowercase(),
    "TargetEvent.Id" to pathElements.getOrNull(2)?.lowercase(),
    "TargetPage.Title" to pathElements.getOrNull(3)?.lowercase()
)

/**
 * Segment 2 is never read. For team/habs/x/nhl/schedule this gives SeoId "habs", league "nhl" and
 * page "schedule".
 */
private fun buildTeamBundle(pathElements: List<String>) = bundleOf(
    "Source" to "DeepLink",
    "DeepLink.Type" to DeeplinkType.TEAM.type,
    "TargetTeam.SeoId" to pathElements.getOrNull(1)?.lowercase(),
    "TargetLeague.Abbr" to pathElements.getOrNull(3)?.lowercase(),
    "TargetPage.Title" to pathElements.getOrNull(4)?.lowercase()
)

/**
 * TargetPlayer.Id is stored as an Int, and a missing or non-numeric segment 3 becomes -1.
 */
private fun buildPlayerBundle(pathElements: List<String>) = bundleOf(
    "Source" to "DeepLink",
    "DeepLink.Type" to DeeplinkType.PLAYER.type,
    "TargetTeam.Id" to pathElements.getOrNull(1)?.lowercase(),
    "TargetPlayer.SeoId" to pathElements.getOrNull(2)?.lowercase(),
    "TargetPlayer.Id" to (pathElements.getOrNull(3)?.toIntOrNull() ?: -1),
    "TargetPage.Title" to pathElements.getOrNull(4)?.lowercase()
)

private fun buildTeamPlayerBundle(pathElements: List<String>) = bundleOf(
    "Source" to "DeepLink",
    "DeepLink.Type" to DeeplinkType.TEAM_PLAYER.type,
    "TargetLeague.Abbr" to pathElements.getOrNull(1)?.lowercase(),
    "TargetPlayer.SeoId" to pathElements.getOrNull(2)?.lowercase(),
    "TargetPlayer.Id" to (pathElements.getOrNull(3)?.toIntOrNull() ?: -1),
    "TargetPage.Title" to pathElements.getOrNull(4)?.lowercase()
)

/**
 * Everything after the type is rejoined with forward slashes and lowercased. For example,
 * grandpool/Leaders/Week gives "leaders/week", backslash separators come back as slashes, and a
 * bare type gives an empty string.
 */
private fun buildGrandPoolBundle(pathElements: List<String>) = bundleOf(
    "Source" to "DeepLink",
    "DeepLink.Type" to DeeplinkType.GRAND_POOL.type,
    "GrandPool.Destination" to pathElements.drop(1).joinToString("/").lowercase()
)

private fun buildBettingBundle(pathElements: List<String>) = bundleOf(
    "Source" to "DeepLink",
    "DeepLink.Type" to DeeplinkType.BETTING.type,
    "Betting.Destination" to pathElements.drop(1).joinToString("/").lowercase()
)

private fun buildMultiplexBundle(pathElements: List<String>) = bundleOf(
    "Source" to "DeepLink",
    "DeepLink.Type" to DeeplinkType.MULTIPLEX.type,
    "Multiplex.CollectionId" to pathElements.drop(1).joinToString("/").lowercase()
)

/**
 * getSectionIndex returning -1 means the section is not in the bar, and the call then does
 * nothing.
 */
internal fun MainActivity.changeSection(targetSection: MenuSection) {
    val position = binding.bottomNavigation.getSectionIndex(targetSection)
    if (position != -1) {
        binding.bottomNavigation.performSelectedSectionClick(position, isInNightMode())
    }
}
