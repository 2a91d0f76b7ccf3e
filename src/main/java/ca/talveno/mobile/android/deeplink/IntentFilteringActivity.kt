/*
 * Receives deep-link intents, turns them into a page name plus parameters, and passes them as
 * extras to MainActivity before finishing itself. onCreate sends a URI with the app's own
 * deep-link scheme straight to parseExternalIntent. Any other URI goes through Firebase Dynamic
 * Links, whose success callback takes a nested "link" query parameter, resolves it and parses that
 * instead. parseExternalIntent splits the path into segments, collects query pairs, and dispatches
 * on the first segment to one open* method, which builds extras and calls launchWithExtras. Every
 * failure ends in showErrorToast, which shows a message and still launches MainActivity with no
 * deep-link extras.
 */
package ca.talveno.mobile.android.deeplink

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import base.BaseActivity
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.main.activity.MainActivity
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import links.LinkUriResolver
import logging.LogUtils

@SuppressLint("DefaultLocale")
class IntentFilteringActivity : BaseActivity() {
    /**
     * Target of every launch; it is assigned at the start of onCreate, before any path can reach
     * launchNextActivity, so the lateinit is set by then.
     */
    private lateinit var nextActivityClass: Class<*>

    override val isSplashScreenEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        nextActivityClass = MainActivity::class.java

        val appLinkIntent: Intent? = intent
        if (appLinkIntent == null) {
            LogUtils.logError(logTag, "Received Null DLA Intent")
            finish()
            return
        }

        // A URI whose scheme matches deeplink_scheme is parsed directly, and any other URI is
        // handed to Firebase Dynamic Links. An intent without data takes the error path, which
        // still opens MainActivity.
        appLinkIntent.data?.let { uri ->
            if (uri.scheme == getString(R.string.deeplink_scheme)) {
                // External DLA received, build params from this Uri
                parseExternalIntent(uri)
            } else {
                fetchDynamicLink()
            }
        } ?: showErrorToast()
    }

    /**
     * Shows a centred long toast, then continues to MainActivity with empty extras, so a bad link
     * still ends in MainActivity.
     */
    private fun showIntentError() {
        val toast = Toast.makeText(this, R.string.intent_error, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()

        launchNextActivity()
    }

    private fun launchNextActivity(extras: Bundle = Bundle()) {
        val nextIntent = Intent(this, nextActivityClass).apply {
            // CLEAR_TOP together with SINGLE_TOP means an existing MainActivity in the task
            // receives this intent through onNewIntent, with the activities above it cleared,
            // instead of a new instance being created.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtras(extras)
        }
        // Finishing first takes this activity out of the back stack; the start and the transition
        // override below still run, because finish only schedules destruction.
        finish()

        val bundle = Bundle().apply {
            putInt("android.activity.splashScreenStyle", 1) // SPLASH_SCREEN_STYLE_ICON
        }
        // The bundle is used as the activity start options, not merged into the intent extras.
        startActivity(nextIntent, bundle)
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
    }

    private fun launchWithExtras(extrasBuilder: Bundle.() -> Unit) {
        val extras = Bundle().apply {
            // This flag is set before the builder runs, so every routed deep link carries it,
            // while error launches from showIntentError go without it.
            putBoolean("postponeDeeplink", true)
            extrasBuilder()
        }

        launchNextActivity(extras)
    }

    private fun fetchDynamicLink() {
        // The listeners are activity-scoped, so the Tasks API removes them when this activity
        // stops and a late result is not delivered after that.
        Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                onDynamicLinkSuccess(pendingDynamicLinkData)
            }
            .addOnFailureListener(this) { e ->
                onDynamicLinkFailure(e)
            }
    }

    private fun onDynamicLinkSuccess(pendingDynamicLinkData: PendingDynamicLinkData?) {
        // Get deep link from result (may be null if no link is found)
        val deepLink: Uri? = pendingDynamicLinkData?.link
        // The real target sits in the dynamic link's "link" query parameter; for a link ending in
        // ?link=<target>, only <target> is resolved and parsed.
        val firebaseLink = deepLink?.getQueryParameter("link")

        LogUtils.logDebug(logTag, "getDynamicLink:onSuccess: $deepLink")
        if (firebaseLink != null) {
            // The resolved URI goes through the same parsing as a direct scheme link, so both
            // entry points share the page routing.
            parseExternalIntent(LinkUriResolver.resolve(this@IntentFilteringActivity, firebaseLink))
        } else {
            // Handle failed dynamic deep link
            LogUtils.logWarning(logTag, "getDynamicLink: link is null")
            showErrorToast()
        }
    }

    private fun onDynamicLinkFailure(e: Exception) {
        LogUtils.logException(logTag, "getDynamicLink:onFailure", e)
        showErrorToast()
    }

    private fun parseExternalIntent(deepLink: Uri) {
        LogUtils.logDebug(logTag, "Received External Intent")

        LogUtils.logDebug(logTag, "getScheme: ${deepLink.scheme}")
        LogUtils.logDebug(logTag, "getEncodedAuthority: ${deepLink.encodedAuthority}")
        LogUtils.logDebug(logTag, "getEncodedPath: ${deepLink.encodedPath}")
        LogUtils.logDebug(logTag, "getQuery: ${deepLink.query}")

        var decodedPath = deepLink.encodedPath?.let {
            b10.a_2.k(it)
        }

        // A URI without a path, or an empty result from the step above, stops parsing here.
        if (decodedPath.isNullOrEmpty()) {
            LogUtils.logWarning(logTag, "Null Encoded Path, cannot parse request.")
            showErrorToast()
            return
        }

        // Only one leading slash or backslash is dropped; "/Player/12/john+doe/345" becomes
        // "Player/12/john+doe/345".
        decodedPath = if (decodedPath[0] == '/' || decodedPath[0] == '\\') {
            decodedPath.substring(1)
        } else {
            decodedPath
        }

        // Segments split on both separator kinds and '+' turns into a space, so the example gives
        // [Player, 12, john doe, 345]. Empty segments from doubled separators are kept and shift
        // the later indices.
        val request = decodedPath.split("/", "\\").map { it.replace("+", " ") }

        if (request.isEmpty()) {
            LogUtils.logWarning(logTag, "Failed to parse request.")
            showErrorToast()
            return
        }

        LogUtils.logDebug(logTag, "--- Intent Params ---")
        request.forEach { part -> LogUtils.logDebug(logTag, part) }
        LogUtils.logDebug(logTag, "--- End Params ---")

        // The page name is lowercased for the handler match, so "Player" selects openPlayer.
        val page = request[0].lowercase()

        val pageParams = mutableMapOf<String, String>()

        deepLink.query?.let { query ->
            if (query.isNotEmpty()) {
                val pairs = if (query.contains("&")) {
                    query.split("&")
                } else {
                    listOf(query)
                }

                pairs.forEach { param ->
                    if (param.contains("=")) {
                        // With limit = 2, any further '=' stays in the value, so "a=b=c" gives key
                        // "a" and value "b=c". Both key and value are lowercased, so
                        // "pageTitle=Top" is stored as "pagetitle" to "top". Pairs with an empty
                        // key or value are skipped, and a repeated key keeps its last value.
                        val strings = param.split("=", limit = 2)
                        val key = strings[0].lowercase()
                        val value = strings[1].lowercase()

                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            pageParams[key] = value
                        }
                    }
                }
            }
        }

        when {
            // Any first segment not listed here, including an empty one, takes the error path.
            page.equals(other = "article", ignoreCase = true) -> openArticle(request)
            page.equals(other = "content", ignoreCase = true) -> openContent(request)
            page.equals(other = "page", ignoreCase = true) -> openPage(request, pageParams)
            page.equals(other = "boxscore", ignoreCase = true) -> openBoxscore(request)
            page.equals(other = "league", ignoreCase = true) -> openLeague(request)
            page.equals(other = "event", ignoreCase = true) -> openEvent(request)
            page.equals(other = "team", ignoreCase = true) -> openTeam(request)
            page.equals(other = "player", ignoreCase = true) -> openPlayer(request)
            else -> showErrorToast()
        }
    }

    private fun openArticle(request: List<String>) {
        // A missing segment becomes a null extra through getOrNull instead of throwing, and the
        // article id keeps its original case.
        val extras: Bundle.() -> Unit = {
            putString("Source", "DeepLink")
            putString("DeepLink.Type", "article")
            putString("TargetArticle.Id", request.getOrNull(1))
        }

        launchWithExtras(extras)
    }

    private fun openContent(request: List<String>) {
        // The video id is likewise passed without lowercasing.
        val extras: Bundle.() -> Unit = {
            putString("Source", "DeepLink")
            putString("DeepLink.Type", "content")
            putString("TargetVideo.Id", request.getOrNull(1))
        }

        launchWithExtras(extras)
    }

    /**
     * Unlike article and content ids, all three segments are lowercased before they are stored.
     */
    private fun openBoxscore(request: List<String>) {
        // request parts:
        // 0 == page, already captured earlier
        // 1 == leagueAbbr
        // 2 == gameCode
        // 3 == eventId
        val extras: Bundle.() -> Unit = {
            putString("Source", "DeepLink")
            putString("DeepLink.Type", "boxscore")
            putString("TargetLeague.Abbr", request.getOrNull(1)?.lowercase())
            putString("TargetGame.Code", request.getOrNull(2)?.lowercase())
            putString("TargetEvent.Id", request.getOrNull(3)?.lowercase())
        }

        launchWithExtras(extras)
    }

    private fun openLeague(request: List<String>) {
        // request parts:
        // 0 == page: "league", already captured earlier
        // 1 == leagueAbbr
        // 2 == pageTitle (could be blank/null)
        val extras: Bundle.() -> Unit = {
            putString("Source", "DeepLink")
            putString("DeepLink.Type", "league")
            putString("TargetLeague.Abbr", request.getOrNull(1)?.lowercase())
            putString("TargetPage.Title", request.getOrNull(2)?.lowercase())
        }

        launchWithExtras(extras)
    }

    /**
     * A query value wins over the matching path segment. Query values arrive lowercased from
     * parseExternalIntent, while path segments used here keep their case: for path
     * "page/News/Scores" with query "pageTitle=Top", the section is "News" and the page title is
     * "top". The lookup keys are lowercased to match the stored keys.
     */
    private fun openPage(request: List<String>, params: Map<String, String>) {
        // request parts:
        // 0 == page, already captured earlier
        // 1 == sectionTitle (could be blank)
        // 2 == pageTitle
        // 3 == subSectionTitle (could be blank)
        // 4 == subPageTitle (could be blank)
        // params:
        // sportId (could be null/blank)
        // sectionTitle
        // subSectionTitle
        // pageTitle
        // subPageTitle

        val extras: Bundle.() -> Unit = {
            putString("Source", "DeepLink")
            putString("DeepLink.Type", "page")

            // Team Id
            putString("TargetTeam.Id", params["sportId".lowercase()])

            // Section Title
            val sectionTitle = params["sectionTitle".lowercase()] ?: request.getOrNull(1)
            val pageTitle = params["pageTitle".lowercase()] ?: request.getOrNull(2)
            putString("TargetSection.Title", sectionTitle)
            putString("TargetPage.Title", pageTitle)

            // Sub Section Title
            val subSectionTitle = params["subSectionTitle".lowercase()] ?: request.getOrNull(3)
            val subPageTitle = params["subPageTitle".lowercase()] ?: request.getOrNull(4)
            putString("TargetSubSection.Title", subSectionTitle)
            putString("TargetSubPage.Title", subPageTitle)
        }

        launchWithExtras(extras)
    }

    private fun openEvent(request: List<String>) {
        // request parts:
        // 0 == page, already captured earlier
        // 1 == leagueAbbr
        // 2 == eventCode (could be blank/null)
        // 3 == pageTitle (could be blank/null)
        val extras: Bundle.() -> Unit = {
            putString("Source", "DeepLink")
            putString("DeepLink.Type", "event")
            putString("TargetLeague.Abbr", request.getOrNull(1)?.lowercase())
            putString("TargetEvent.Id", request.getOrNull(2)?.lowercase())
            putString("TargetPage.Title", request.getOrNull(3)?.lowercase())
        }

        launchWithExtras(extras)
    }

    private fun openTeam(request: List<String>) {
        // request parts:
        // 0 == page, already captured earlier
        // 1 == teamId
        // 2 == pageTitle (could be blank/null)
        val extras: Bundle.() -> Unit = {
            putString("Source", "DeepLink")
            putString("DeepLink.Type", "team")
            putString("TargetTeam.Id", request.getOrNull(1)?.lowercase())
            putString("TargetPage.Title", request.getOrNull(2)?.lowercase())
        }

        launchWithExtras(extras)
    }

    /**
     * With the example path, TargetTeam.Id is "12", TargetPlayer.SeoId is "john doe" and
     * TargetPlayer.Id is 345; a fourth segment such as "abc" stores -1.
     */
    private fun openPlayer(request: List<String>) {
        // request parts:
        // 0 == page, already captured earlier
        // 1 == teamId
        // 2 == playerSeoId
        // 3 == playerId (-1 if missing or not a number)
        // 4 == pageTitle (could be blank/null)
        val extras: Bundle.() -> Unit = {
            putString("Source", "DeepLink")
            putString("DeepLink.Type", "player")
            putString("TargetTeam.Id", request.getOrNull(1)?.lowercase())
            putString("TargetPlayer.SeoId", request.getOrNull(2)?.lowercase())
            putInt("TargetPlayer.Id", request.getOrNull(3)?.toIntOrNull() ?: -1)
            putString("TargetPage.Title", request.getOrNull(4)?.lowercase())
        }

        launchWithExtras(extras)
    }

    private fun showErrorToast() {
        // runOnUiThread runs the block at once when called on the UI thread and posts it
        // otherwise, so the toast and the launch always happen on the main thread.
        runOnUiThread { showIntentError() }
    }

    companion object {
        private val logTag = LogUtils.makeLogTag(IntentFilteringActivity::class.java)
    }
}
