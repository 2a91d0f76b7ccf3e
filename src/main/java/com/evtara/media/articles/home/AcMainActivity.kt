/*
 * Shows an article screen in Compose and acts as the navigation delegate its view model calls back
 * into. The launching intent carries the navigation data as a JSON string and the analytics
 * context as a Serializable extra; both are decoded into Koin parameters when the view model
 * controller is first read. Companion hooks are optional: theme, deep link and external navigation
 * fall back to a default or do nothing while unset. A location permission request connects the
 * activity-result callback registered in onCreate to a suspend caller through a
 * CompletableDeferred that each request replaces.
 */
package com.evtara.media.articles.home

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import com.evtara.media.articles.bootstrap.AcSharingProvider
import com.evtara.media.articles.common.AcBaseComposeActivity
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.extensions.defaultLayoutOrientation
import com.evtara.media.articles.extensions.isInNightMode
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.utils.AcNavigationUtils
import com.evtara.media.articles.viewmodel.main.AcMainNavigationData
import com.evtara.media.articles.viewmodel.main.AcMainNavigationDelegate
import com.evtara.media.articles.viewmodel.main.AcMainViewModel
import com.evtara.media.articles.viewmodel.main.AcMainViewModelController
import com.evtara.media.utils.TransitionUtils
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CompletableDeferred
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Instrumented
public open class AcMainActivity : AcBaseComposeActivity<AcMainViewModelController, AcMainViewModel, AcMainNavigationDelegate>(), AcMainNavigationDelegate {
    public companion object {
        public const val EXTRA_NAVIGATION_DATA = "navigationData"
        public const val EXTRA_ANALYTICS_CONTEXT = "analyticsContext"
        /**
         * Read once, when an instance is built, into themeWrapper, so setting it later does not
         * affect activities that already exist.
         */
        internal var overrideTheme: (@Composable (@Composable () -> Unit) -> Unit)? = null
        /**
         * When null, navigateToDeepLink opens the link as a plain URL instead.
         */
        internal var deepLinkHandler: AcDeepLinkHandler? = null
        /**
         * When null, the login, subscription and Wi-Fi-only setting navigations do nothing.
         */
        internal var externalNavigationDelegate: AcExternalNavigationDelegate? = null
        internal var bodyWidgetViewFactory: AcBodyWidgetViewFactory? = null
        /**
         * Builds the intent createViewModelParams expects; a null analytics context is read back
         * as null.
         */
        public fun intent(
            context: Context,
            navigationData: AcMainNavigationData,
            analyticsContext: BmAnalyticsContext? = null
        ): Intent =
            Intent(context, AcMainActivity::class.java).apply {
                putExtra(EXTRA_NAVIGATION_DATA, Json.encodeToString(navigationData))
                putExtra(EXTRA_ANALYTICS_CONTEXT, analyticsContext)
            }
    }

    /**
     * Lazy: the parameters are built on first access, which onCreate triggers through setDark,
     * after the intent is available.
     */
    override val viewModelController: AcMainViewModelController by viewModel { createViewModelParams() }

    private val themeWrapper: @Composable (@Composable () -> Unit) -> Unit =
        overrideTheme ?: { content -> AcThemeWrapper(content) }
    /**
     * Holds the pending permission result; requestLocationPermission swaps in a fresh instance for
     * each prompt that is actually shown.
     */
    private var permissionsDeferred = CompletableDeferred<Boolean>()
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>

    @Composable
    override fun Content(viewModel: AcMainViewModel) {
        themeWrapper {
            AcMainContent(
                viewModel,
                Modifier.fillMaxSize(),
            )
        }
    }

    private fun handleBackPressed(callback: OnBackPressedCallback) {
        navigateBack()
    }

    private fun handlePermissionResult(permissions: Map<String, @JvmSuppressWildcards Boolean>) {
        // Any grant counts as success: coarse granted with fine denied completes with true. If the
        // deferred is already complete, complete has no effect and the later result is dropped.
        permissionsDeferred.complete(permissions.any { it.value })
    }

    private fun handleArticleShared(sharedProvider: String) {
        viewModel.onArticleShared(sharedProvider)
    }

    private fun createViewModelParams(): ParametersHolder {
        // A missing navigation extra throws IllegalStateException with this message instead of
        // starting with no articles.
        val navigationParams = checkNotNull(intent.getStringExtra(EXTRA_NAVIGATION_DATA)) {
            "list of articles must be provided"
        }

        val analyticsContext = IntentCompat.getSerializableExtra(
            intent,
            EXTRA_ANALYTICS_CONTEXT,
            BmAnalyticsContext::class.java,
        )

        return parametersOf(
            Json.decodeFromString<AcMainNavigationData>(navigationParams),
            analyticsContext,
        )
    }

    /**
     * Back presses and navigateBack both end here, so every close uses this transition.
     */
    override fun finish() {
        super.finish()
        // Closing transition
        TransitionUtils.overrideTransition(
            this,
            1,
            0,
            0,
        )
    }

    public override fun navigateBack() {
        finish()
    }

    public override fun navigateToArticleDetail(
        currentArticleId: String,
        relatedArticles: List<AcRelatedArticle>,
        analyticsContext: AcAnalyticsContext,
        brandOverride: AcBrand?,
        fromMoreArticle:Boolean,
        onDismiss: (() -> Unit)?
    ) {
            // Opens another instance of this same activity focused on one article: for id "a1",
            // initialArticleId is "a1" and articlesIds is ["a1"], while the related articles are
            // passed along.
            startActivity(
                Companion.intent(
                    this,
                    AcMainNavigationData(
                        initialArticleId = currentArticleId,
                        articlesIds = listOf(currentArticleId),
                        relatedArticles = relatedArticles,
                        brandOverride = brandOverride,
                        fromMoreArticle = fromMoreArticle
                    ),
                    analyticsContext
                ),
            )
            TransitionUtils.overrideTransition(
                this,
                0,
                0,
                0,
            )
    }

    public override fun navigateToDeepLink(deepLink: String, analyticsContext: AcAnalyticsContext) {
        deepLinkHandler?.let { handler ->
            try {
                handler.processDeepLinkIntentData(
                    activity = this,
                    intentData = Uri.parse(deepLink),
                    intent = Intent(Intent.ACTION_VIEW),
                    analyticsContext = analyticsContext,
                )
            } catch (_: ActivityNotFoundException) {
                Log.e("Article", "Could not open url $deepLink")
            }
        } ?: AcNavigationUtils.navigateToUrl(deepLink, this)
    }

    override fun navigateToLogin(analyticsContext: AcAnalyticsContext) {
        externalNavigationDelegate?.onNavigateToSignIn(this, analyticsContext)
    }

    override fun navigateToSubscription(analyticsContext: AcAnalyticsContext) {
        externalNavigationDelegate?.onNavigateToSubscription(this, analyticsContext)
    }

    override fun navigateToUrl(url: String) {
        AcNavigationUtils.navigateToUrl(url, this)
    }

    override fun navigateToWifiOnlySetting(analyticsContext: AcAnalyticsContext) {
        externalNavigationDelegate?.onNavigateToWifiOnlySetting(this, analyticsContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws edge to edge, so the Compose content is responsible for system bar insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        viewModelController.setDark(isInNightMode)
        requestedOrientation = defaultLayoutOrientation
        // Replaces the default back behavior, so a back press goes through navigateBack and then
        // finish.
        onBackPressedDispatcher.addCallback(this) {
            handleBackPressed(this)
        }
        // Registered in onCreate because activity result launchers must be registered before the
        // activity is started; requestLocationPermission depends on this lateinit being set.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                handlePermissionResult(permissions)
            }
    }

    override fun openExternalApp(brand: AcBrand) {
        // Forwarded to the controller's delegate; nothing happens when it has none.
        viewModelController.navigationDelegate?.openExternalApp(brand)
    }

    override suspend fun requestLocationPermission(): Boolean {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )

        // Only the permissions not yet granted are requested; if both are already granted, the
        // method returns true without prompting.
        val permissionsToRequest = permissions
            .filter {
                ContextCompat.checkSelfPermission(
                    this,
                    it,
                ) != PackageManager.PERMISSION_GRANTED
            }
            .toTypedArray()

        if (permissionsToRequest.isEmpty()) {
            return true
        }

        // A new deferred is needed because the previous one may already be complete, and awaiting
        // it would return its old result immediately.
        permissionsDeferred = CompletableDeferred()
        requestPermissionLauncher.launch(permissionsToRequest)
        return permissionsDeferred.await()
    }

    override fun shareArticle(
        articleTitle: String,
        url: String,
        blockedSharingProviders: List<AcSharingProvider>,
    ) {
        // The provider reported by the share flow is passed on to the view model through
        // handleArticleShared.
        AcNavigationUtils.shareArticle(articleTitle, url, blockedSharingProviders, this) { sharedProvider ->
            handleArticleShared(sharedProvider)
        }
    }
}
