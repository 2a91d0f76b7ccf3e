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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import ca.talveno.mobile.android.grandpool.usermanagement.GPCreateAccountActivity
import ca.talveno.mobile.android.grandpool.usermanagement.GPDTCLoginPortalActivity
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDLazyColumnIndexed
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationController
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationHostViewModel
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationOptions
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResult
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResultHandler
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationRoute
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.zenvazo.grandpool.VMDViewModelWrapper
import com.zenvazo.grandpool.deeplink.deepLinkFromValue
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogData
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogViewModel
import com.zenvazo.grandpool.viewmodel.home.GPHomeTabViewModel
import com.zenvazo.grandpool.viewmodel.injuries.GPInjuriesTabViewModel
import com.zenvazo.grandpool.viewmodel.myteam.GPMyTeamTabViewModel
import com.zenvazo.grandpool.viewmodel.navigation.GPNavigationRoute
import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationRoute
import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubTab
import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubViewModel
import com.zenvazo.grandpool.viewmodel.root.GPRootNavigationData
import com.zenvazo.grandpool.viewmodel.root.GPRootNavigationDelegate
import com.zenvazo.grandpool.viewmodel.root.GPRootViewModel
import com.zenvazo.grandpool.viewmodel.root.GPRootViewModelController
import com.zenvazo.grandpool.viewmodel.splashscreen.GPSplashScreenViewModel
import com.zenvazo.grandpool.viewmodel.standings.GPStandingsTabViewModel
import com.zenvazo.grandpool.viewmodel.trade.GPTradeTabViewModel
import com.zenvazo.grandpool.viewmodel.welcomescreen.GPWelcomeScreenViewModel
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
 * answer goes back to its view model.
 */
@Composable
private fun GrandPoolRoot(rootViewModel: GPRootViewModel) {
    val navigationController = rootViewModel.navigationController
    NavigationHost(rootViewModel, "root") { screen, owner ->
        when (screen) {
            is GPNavigationRoute.SplashScreen -> SplashScreen(routeViewModel(owner, navigationController))
            is GPNavigationRoute.WelcomeScreen -> WelcomeScreen(routeViewModel(owner, navigationController))
            is GPNavigationRoute.PoolHub -> PoolHubScreen(routeViewModel(owner, navigationController, screen.deepLink))
            is GPNavigationRoute.MoreSection -> MoreSectionScreen(routeViewModel(owner, navigationController))
            is GPNavigationRoute.Rewards -> RewardsScreen(routeViewModel(owner, screen.rewardType, navigationController))
            is GPNavigationRoute.RulesInfoSection -> RulesInfoScreen(routeViewModel(owner, navigationController))
            is GPNavigationRoute.ManageNotificationPreferences -> NotificationPreferencesScreen(routeViewModel(owner, navigationController))
            is GPNavigationRoute.CreatePooler -> CreatePoolerScreen(routeViewModel(owner, navigationController))
            is GPNavigationRoute.DraftMethod -> DraftMethodScreen(routeViewModel(owner, navigationController))
            is GPNavigationRoute.Draft -> DraftScreen(routeViewModel(owner, screen.data, navigationController))
            is GPNavigationRoute.DraftSummary -> DraftSummaryScreen(routeViewModel(owner, screen.data, navigationController))
            is GPNavigationRoute.RosterTrade -> RosterTradeScreen(routeViewModel(owner, screen.rosterTradeData, navigationController))
            else -> Text(screen.name)
        }
    }
}

/**
 * The pool hub: the selected tab's screen over the tab bar. Each tab hosts its own stack (its first
 * screen, a group, creating a group, a pooler's page, dialogs).
 */
@Composable
private fun PoolHubScreen(viewModel: GPPoolHubViewModel) {
    val selectedTab by viewModel.observeAsState(viewModel::selectedTab)
    val tab = when (selectedTab) {
        GPPoolHubTab.HOME -> viewModel.home
        GPPoolHubTab.STANDINGS -> viewModel.standings
        GPPoolHubTab.MY_TEAM -> viewModel.myTeam
        GPPoolHubTab.TRADES -> viewModel.trades
        GPPoolHubTab.INJURIES -> viewModel.injuries
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.weight(1f)) {
            key(tab) {
                DisposableEffect(tab) {
                    tab.onAppear()
                    onDispose { tab.onDisappear() }
                }
                NavigationHost(tab, "tab ${selectedTab.name}") { screen, owner ->
                    val navigationController = tab.navigationController
                    when (screen) {
                        is GPPoolHubNavigationRoute.Group -> GroupScreen(routeViewModel(owner, screen.id, navigationController))
                        is GPPoolHubNavigationRoute.CreateGroup -> CreateGroupScreen(routeViewModel(owner, navigationController))
                        is GPPoolHubNavigationRoute.PoolerProfile -> PoolerProfileScreen(routeViewModel(owner, screen.id, navigationController))
                        else -> Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                            NavBar(tab.navBar)
                            when (tab) {
                                is GPHomeTabViewModel -> HomeTab(tab)
                                is GPStandingsTabViewModel -> StandingsTab(tab)
                                is GPMyTeamTabViewModel -> PoolerProfile(tab)
                                is GPTradeTabViewModel -> TradeTab(tab)
                                is GPInjuriesTabViewModel -> InjuriesTab(tab)
                            }
                        }
                    }
                }
            }
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            GPPoolHubTab.entries.forEach { Button(viewModel.getTabItem(it).tabBarButton) }
        }
    }
}

/**
 * A navigation host's screen (the last of its routes that is not a dialog), each route's view
 * models kept in the route's own store while the route is in the stack, and its dialog over it:
 * the dialog's answer pops it and goes to the view model of the screen under it, when that one
 * handles results.
 */
@Composable
private fun <R : VMDNavigationRoute> NavigationHost(
    host: VMDNavigationHostViewModel<R>,
    name: String,
    screenContent: @Composable (R, ViewModelStoreOwner) -> Unit,
) {
    val routes by host.observeAsState(host::routes)
    val stores = viewModel<RouteStores>(key = name)
    SideEffect { stores.keep(routes) }
    val screen = routes.last { it.dialogData() == null }
    val dialog = routes.last().takeIf { it.dialogData() != null }
    Box(modifier = Modifier.fillMaxSize()) {
        key(screen) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                screenContent(screen, stores.owner(screen))
            }
        }
        dialog?.let {
            key(it) {
                // The dialog's navigation: its answer pops it and goes to the screen's view model.
                val navigation = object : VMDNavigationController<R> by host.navigationController {
                    override fun pop(result: VMDNavigationResult?, options: VMDNavigationOptions?) {
                        host.navigationController.pop()
                        result?.let { stores.resultHandler(screen)?.onResult(it) }
                    }
                }
                GPDialog(routeViewModel(stores.owner(it), it.dialogData(), navigation))
            }
        }
    }
}

private fun VMDNavigationRoute.dialogData(): GPDialogData? =
    (this as? GPNavigationRoute.Dialog)?.dialogData ?: (this as? GPPoolHubNavigationRoute.Dialog)?.dialogData

/**
 * The stores of a navigation host's routes, kept across configuration changes: a route's store is
 * cleared (and its view models' scopes cancelled) once the route has left the stack.
 */
internal class RouteStores : ViewModel() {
    private val stores = mutableMapOf<VMDNavigationRoute, ViewModelStore>()

    fun owner(route: VMDNavigationRoute): ViewModelStoreOwner = object : ViewModelStoreOwner {
        override val viewModelStore = stores.getOrPut(route) { ViewModelStore() }
    }

    /** The view model the route's screen shows, when it handles navigation results. */
    fun resultHandler(route: VMDNavigationRoute): VMDNavigationResultHandler? =
        stores[route]?.let { store -> store.keys().firstNotNullOfOrNull { (store[it] as? VMDViewModelWrapper<*>)?.wrapped as? VMDNavigationResultHandler } }

    fun keep(routes: List<VMDNavigationRoute>) {
        (stores.keys - routes.toSet()).forEach { stores.remove(it)?.clear() }
    }

    override fun onCleared() = keep(emptyList())
}

/**
 * A dialog of the game, over the screen that asks: its title, subtitle and a button for each
 * answer, which closes it.
 */
@Composable
private fun BoxScope.GPDialog(viewModel: GPDialogViewModel) {
    Column(
        modifier = Modifier.align(Alignment.Center).background(Color.White).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        DialogContent(viewModel)
    }
}

/**
 * The splash's logo and sponsor; its view model loads the configuration when it appears and then
 * sends the root on (or, when the configuration can't be loaded, asks whether to retry or leave).
 */
@Composable
private fun SplashScreen(viewModel: GPSplashScreenViewModel) {
    VMDImage(viewModel = viewModel.splashImage)
    VMDImage(viewModel = viewModel.sponsorImage)
    VMDText(viewModel = viewModel.sponsorLabel)
}

/**
 * The welcome of a player who has not signed in: over the background, the way back to the app, the
 * game's logo, title and prizes, signing in and the rules. Signed in, its view model sends the root on.
 */
@Composable
private fun WelcomeScreen(viewModel: GPWelcomeScreenViewModel) {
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
            Button(viewModel.signIn)
            Button(viewModel.rules)
        }
    }
}
