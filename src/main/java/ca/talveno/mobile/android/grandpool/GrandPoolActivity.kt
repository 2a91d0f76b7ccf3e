package ca.talveno.mobile.android.grandpool

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ca.talveno.mobile.android.grandpool.usermanagement.GPCreateAccountActivity
import ca.talveno.mobile.android.grandpool.usermanagement.GPDTCLoginPortalActivity
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDLazyColumnIndexed
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResult
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResultHandler
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.zenvazo.grandpool.deeplink.deepLinkFromValue
import com.zenvazo.grandpool.viewmodel.configuration.GPConfigurationEnforcerViewModel
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogButtonStyle
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogData
import com.zenvazo.grandpool.viewmodel.dialog.GP_DIALOG_ACTION_ID
import com.zenvazo.grandpool.viewmodel.navigation.GPNavigationRoute
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.zenvazo.grandpool.viewmodel.root.GPRootNavigationData
import com.zenvazo.grandpool.viewmodel.root.GPRootNavigationDelegate
import com.zenvazo.grandpool.viewmodel.root.GPRootViewModel
import com.zenvazo.grandpool.viewmodel.root.GPRootViewModelController
import com.zenvazo.grandpool.viewmodel.splashscreen.GPSplashScreenViewModel
import com.zenvazo.grandpool.viewmodel.welcomescreen.GPWelcomeScreenViewModel
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatform

/**
 * The game's screen in the app: it hosts GrandPool's root view model (through its controller, kept
 * across configuration changes) and shows the route on top of the root's stack, so the game moves on
 * as the root navigates. What leaves the game (closing it, web pages, sign-in, mail) is this
 * activity's work as the root's navigation delegate.
 */
class GrandPoolActivity : ComponentActivity(), GPRootNavigationDelegate {
    lateinit var rootViewModel: GPRootViewModel
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navigationData = GPRootNavigationData(
            skipSplash = false,
            deepLink = intent.getStringExtra(EXTRA_DEEP_LINK)?.let { deepLinkFromValue(it) },
        )
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                GPRootViewModelController(KoinPlatform.getKoin().get(), navigationData, this@GrandPoolActivity) as T
        }
        val controller = ViewModelProvider(this, factory)[GPRootViewModelController::class.java]
        controller.navigationDelegate = this
        rootViewModel = controller.viewModel
        setContent { GrandPoolRoot(rootViewModel) }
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

    /** The game's create-account screen (user management's email step, then the game's password screen). */
    override fun navigateToCreateAccount() {
        startActivity(GPCreateAccountActivity.intent(this))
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
 * The screen on top of the root's stack, drawn anew when the root navigates to another screen, with
 * the dialog the root shows over it, if any: the screen stays while its dialog asks, and the dialog's
 * answer goes back to it.
 */
@Composable
private fun GrandPoolRoot(rootViewModel: GPRootViewModel) {
    val routes by rootViewModel.observeAsState(GPRootViewModel::routes)
    val screen = routes.last { it !is GPNavigationRoute.Dialog }
    val dialog = routes.last() as? GPNavigationRoute.Dialog
    val resultHandlers = remember { mutableMapOf<GPNavigationRoute, VMDNavigationResultHandler>() }
    Box(modifier = Modifier.fillMaxSize()) {
        key(screen) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                when (screen) {
                    is GPNavigationRoute.SplashScreen -> SplashScreen(rootViewModel.navigationController) {
                        resultHandlers[screen] = it
                    }
                    is GPNavigationRoute.WelcomeScreen -> WelcomeScreen(rootViewModel.navigationController) {
                        resultHandlers[screen] = it
                    }
                    else -> Text(screen.name)
                }
            }
        }
        dialog?.let {
            GPDialog(it.dialogData) { buttonId ->
                rootViewModel.navigationController.pop()
                resultHandlers[screen]?.onResult(
                    VMDNavigationResult(navigationId = it.dialogData.navigationId, extra = mapOf(GP_DIALOG_ACTION_ID to buttonId))
                )
            }
        }
    }
}

/**
 * A dialog of the game: its title, subtitle and a button for each answer, which closes it.
 */
@Composable
private fun BoxScope.GPDialog(dialogData: GPDialogData, onButton: (String) -> Unit) {
    Column(
        modifier = Modifier.align(Alignment.Center).background(Color.White).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(dialogData.title)
        dialogData.subtitle?.let { Text(it) }
        dialogData.buttons.forEach { button ->
            when (button.content.style) {
                GPDialogButtonStyle.FILL -> Button(onClick = { onButton(button.id) }) { Text(button.content.text) }
                GPDialogButtonStyle.BORDER -> OutlinedButton(onClick = { onButton(button.id) }) { Text(button.content.text) }
            }
        }
    }
}

/**
 * The splash's logo and sponsor; its view model loads the configuration when it appears and then
 * sends the root on (or, when the configuration can't be loaded, asks whether to retry or leave).
 */
@Composable
private fun SplashScreen(navigationController: GPRootNavigationController, onViewModel: (VMDNavigationResultHandler) -> Unit) {
    val viewModel = rememberScreenViewModel<GPSplashScreenViewModel>(navigationController, onViewModel)
    VMDImage(viewModel = viewModel.splashImage)
    VMDImage(viewModel = viewModel.sponsorImage)
    VMDText(viewModel = viewModel.sponsorLabel)
}

/**
 * The welcome of a player who has not signed in: over the background, the way back to the app, the
 * game's logo, title and prizes, signing in and the rules. Signed in, its view model sends the root on.
 */
@Composable
private fun WelcomeScreen(navigationController: GPRootNavigationController, onViewModel: (VMDNavigationResultHandler) -> Unit) {
    val viewModel = rememberScreenViewModel<GPWelcomeScreenViewModel>(navigationController, onViewModel)
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val background = remember(isLandscape) { viewModel.background(isLandscape) }
    Box(modifier = Modifier.fillMaxSize()) {
        VMDImage(viewModel = background, modifier = Modifier.matchParentSize(), contentScale = ContentScale.Crop)
        Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            VMDButton(modifier = Modifier.align(Alignment.Start), viewModel = viewModel.backToRDS) { content ->
                Row {
                    LocalImage(VMDImageDescriptor.Local(content.primary))
                    LocalImage(VMDImageDescriptor.Local(content.secondary))
                }
            }
            VMDImage(viewModel = viewModel.image)
            VMDText(viewModel = viewModel.title)
            VMDLazyColumnIndexed(viewModel.prizeList, modifier = Modifier.weight(1f)) { _, prize ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    VMDImage(viewModel = prize.image)
                    VMDText(viewModel = prize.description)
                }
            }
            VMDButton(viewModel = viewModel.signIn) { Text(it.text) }
            VMDButton(viewModel = viewModel.rules) { Text(it.text) }
        }
    }
}

/**
 * A screen's view model from GrandPool's Koin (with the root's navigation and the screen's scope),
 * appearing while the screen shows; [onViewModel] takes it as the one its dialogs answer.
 */
@Composable
private inline fun <reified T : GPConfigurationEnforcerViewModel> rememberScreenViewModel(
    navigationController: GPRootNavigationController,
    noinline onViewModel: (VMDNavigationResultHandler) -> Unit,
): T {
    val coroutineScope = rememberCoroutineScope()
    val viewModel = remember { KoinPlatform.getKoin().get<T> { parametersOf(navigationController, coroutineScope) } }
    DisposableEffect(viewModel) {
        onViewModel(viewModel)
        viewModel.onAppear()
        onDispose { viewModel.onDisappear() }
    }
    return viewModel
}
