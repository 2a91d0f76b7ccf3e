package ca.talveno.mobile.android.grandpool

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ca.talveno.mobile.android.grandpool.usermanagement.GPDTCLoginPortalActivity
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.zenvazo.grandpool.deeplink.deepLinkFromValue
import com.zenvazo.grandpool.viewmodel.GPMainScope
import com.zenvazo.grandpool.viewmodel.navigation.GPNavigationRoute
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.zenvazo.grandpool.viewmodel.root.GPRootNavigationData
import com.zenvazo.grandpool.viewmodel.root.GPRootNavigationDelegate
import com.zenvazo.grandpool.viewmodel.root.GPRootViewModel
import com.zenvazo.grandpool.viewmodel.splashscreen.GPSplashScreenViewModel
import kotlinx.coroutines.cancel
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatform

/**
 * The game's screen in the app: it hosts GrandPool's root view model and shows the route on top of
 * the root's stack, so the game moves on as the root navigates. What leaves the game (closing it,
 * web pages, sign-in, mail) is this activity's work as the root's navigation delegate.
 */
class GrandPoolActivity : ComponentActivity(), GPRootNavigationDelegate {
    private val scope = GPMainScope()

    lateinit var rootViewModel: GPRootViewModel
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navigationData = GPRootNavigationData(
            skipSplash = false,
            deepLink = intent.getStringExtra(EXTRA_DEEP_LINK)?.let { deepLinkFromValue(it) },
        )
        rootViewModel = KoinPlatform.getKoin().get<GPRootViewModel> { parametersOf(navigationData, this, scope) }
        setContent { GrandPoolRoot(rootViewModel) }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun relaunchGP() {
        startActivity(Intent(intent))
        finish()
    }

    override fun dismissGP() = finish()

    override fun navigateToWebBrowser(url: String) {
        open(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * The host app itself: leaving the game returns to it.
     */
    override fun navigateToRds() = finish()

    override fun navigateToAppReview() {
        open(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    }

    override fun navigateToComposeEmail(address: String): Boolean =
        open(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))

    override fun navigateToDTCLogin() {
        startActivity(GPDTCLoginPortalActivity.intent(this))
    }

    /**
     * The sign-in portal, where an account is created (the game's own create-account screen waits on
     * the app's account screens).
     */
    override fun navigateToCreateAccount() {
        startActivity(GPDTCLoginPortalActivity.intent(this))
    }

    override fun navigateToBDUAccountWelcome() {
        startActivity(Intent(this, GPAccountWelcomeActivity::class.java))
    }

    private fun open(intent: Intent): Boolean = try {
        startActivity(intent)
        true
    } catch (exception: ActivityNotFoundException) {
        false
    }

    companion object {
        private const val EXTRA_DEEP_LINK = "grandpool.deepLink"

        fun intent(context: Context, deepLink: String?, intentFlags: Int?): Intent =
            Intent(context, GrandPoolActivity::class.java).apply {
                deepLink?.let { putExtra(EXTRA_DEEP_LINK, it) }
                intentFlags?.let { addFlags(it) }
            }
    }
}

/**
 * The route on top of the root's stack, drawn anew when the root navigates.
 */
@Composable
private fun GrandPoolRoot(rootViewModel: GPRootViewModel) {
    val routes by rootViewModel.observeAsState(GPRootViewModel::routes)
    val route = routes.last()
    key(route) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            when (route) {
                is GPNavigationRoute.SplashScreen -> SplashScreen(rootViewModel.navigationController)
                else -> Text(route.name)
            }
        }
    }
}

/**
 * The splash's logo and sponsor; its view model loads the configuration when it appears and then
 * sends the root on.
 */
@Composable
private fun SplashScreen(navigationController: GPRootNavigationController) {
    val coroutineScope = rememberCoroutineScope()
    val viewModel = remember {
        KoinPlatform.getKoin().get<GPSplashScreenViewModel> { parametersOf(navigationController, coroutineScope) }
    }
    DisposableEffect(viewModel) {
        viewModel.onAppear()
        onDispose { viewModel.onDisappear() }
    }
    VMDImage(viewModel = viewModel.splashImage)
    VMDImage(viewModel = viewModel.sponsorImage)
    VMDText(viewModel = viewModel.sponsorLabel)
}
