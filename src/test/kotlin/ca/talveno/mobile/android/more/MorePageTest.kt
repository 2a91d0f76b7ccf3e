package ca.talveno.mobile.android.more

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.betting.slip.BettingSlipPageActivity
import ca.talveno.mobile.android.betting.tutorial.BetSlipTutorialActivity
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.composeBounds
import ca.talveno.mobile.android.debug.DebugActivity
import ca.talveno.mobile.android.dialog.ConfirmationDialogActivity
import ca.talveno.mobile.android.dialog.notifications.NotificationDialogActivity
import ca.talveno.mobile.android.grandpool.GrandPoolActivity
import ca.talveno.mobile.android.iap.IAPPlanListActivity
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.modal.ModalActivity
import ca.talveno.mobile.android.privacy.PrivacyNoticeActivity
import ca.talveno.mobile.android.promotion.PromotionPackagesActivity
import ca.talveno.mobile.android.settings.MobileNetworksConfirmationDialogActivity
import ca.talveno.mobile.android.sporteventsnotifications.SportEventNotificationSettingsActivity
import ca.talveno.mobile.android.tapText
import ca.talveno.mobile.android.waitFor
import ca.talveno.mobile.android.waitForDescriptions
import ca.talveno.mobile.android.waitForTexts
import com.evtara.media.sdk.model.configuration.BettingSlipConfiguration
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.configuration.NotificationDialogConfiguration
import com.evtara.media.sdk.model.configuration.icon.ConfigImage
import com.evtara.media.sdk.model.configuration.icon.ConfigImageVariant
import com.evtara.media.sdk.model.configuration.more.FanDuelAction
import com.evtara.media.sdk.model.configuration.more.GrandPoolAction
import com.evtara.media.sdk.model.configuration.more.MenuSectionAction
import com.evtara.media.sdk.model.configuration.more.MorePageConfiguration
import com.evtara.media.sdk.model.configuration.more.SportAction
import com.evtara.media.sdk.model.configuration.promotion.PromotionPackagesConfiguration
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.navigation.Navigation
import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import com.evtara.media.sdk.model.configuration.navigation.menu.NavigationMenu
import com.evtara.media.sdk.model.configuration.navigation.page.MorePage
import com.evtara.media.sdk.model.configuration.navigation.page.SettingsPage
import com.evtara.media.sdk.model.configuration.privacyNotice.PrivacyNoticeConfiguration
import com.evtara.media.sdk.model.configuration.privacyNotice.PrivacyNoticeSection
import com.evtara.media.sdk.model.configuration.settings.PrivacyNoticeAction
import com.evtara.media.sdk.model.configuration.settings.SettingsPageConfiguration
import com.evtara.media.sdk.model.configuration.settings.TeamNotificationsAction
import com.evtara.media.sdk.model.configuration.tutorial.TutorialConfiguration
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogNavigationData
import com.evtara.media.sdk.viewmodel.iap.list.IAPPlanListViewModelController
import kotlinx.coroutines.reactive.awaitFirst
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The More page as the app opens a section (App's start, Dagger, the SDK's Koin view models), with the buttons its
 * configuration gives, and where they lead: the pool game, the bet slip, the settings and, for a user who has not
 * paid, the settings' way to the subscription plans.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MorePageTest {
    @get:Rule
    val appStatics = AppStartStatics()

    private val settings = MenuSection(type = MenuSection.TYPE_SETTINGS, title = "Settings", pages = listOf(SettingsPage(title = "Settings")))
    private val more = MenuSection(type = "More", title = "More", pages = listOf(MorePage(title = "More")))
    private val configuration = Configuration(
        navigation = Navigation.Value(NavigationMenu(bottomSections = listOf(more, settings))),
        leagues = listOf(TeamEntity.League(id = "nhl", fullName = "Northern Hockey")),
        morePageConfiguration = MorePageConfiguration(
            listOf(
                MorePageConfiguration.Section.ButtonListSection(
                    title = "Play",
                    items = listOf(
                        MorePageConfiguration.Button(title = "Pool game", action = GrandPoolAction()),
                        MorePageConfiguration.Button(title = "Bet slip", action = FanDuelAction()),
                        MorePageConfiguration.Button(title = "App settings", action = MenuSectionAction(settings)),
                        MorePageConfiguration.Button(title = "Hockey", action = SportAction("Hockey", listOf(SportAction.League("nhl", "Northern Hockey")))),
                    ),
                ),
            ),
        ),
        settingsPageConfiguration = SettingsPageConfiguration(
            sections = listOf(
                SettingsPageConfiguration.SectionButton(
                    label = "About",
                    items = listOf(
                        SettingsPageConfiguration.SettingItem.Button(label = "Terms of use"),
                        SettingsPageConfiguration.SettingItem.Button(label = "Privacy notice", action = PrivacyNoticeAction()),
                    ),
                ),
                SettingsPageConfiguration.SectionButton(
                    label = "Video",
                    items = listOf(SettingsPageConfiguration.SettingItem.Toggle(toggleType = "MOBILE_NETWORK")),
                ),
                SettingsPageConfiguration.SectionButton(
                    label = "Notifications",
                    items = listOf(SettingsPageConfiguration.SettingItem.Button(label = "Team alerts", action = TeamNotificationsAction())),
                ),
            ),
            promoTile = SettingsPageConfiguration.PromoTile(
                isEnabled = true,
                title = "Go premium",
                heroImage = ConfigImage(ConfigImageVariant(url = "https://images.example/promo.png")),
            ),
        ),
        notificationDialog = NotificationDialogConfiguration(
            NotificationDialogConfiguration.DialogConfigurations(
                articlePrompt = NotificationDialogConfiguration.ArticleDialogConfiguration(
                    permissionPrePrompt = NotificationDialogConfiguration.Content(description = "Stay in the game", allowButtonText = "Allow"),
                ),
            ),
        ),
        privacyNotice = PrivacyNoticeConfiguration(listOf(PrivacyNoticeSection(LocalizeText("What we collect", "What we collect")))),
        promotionPackagesConfiguration = PromotionPackagesConfiguration(
            listOf(
                PromotionPackagesConfiguration.Promotion(
                    id = "playoffs", isEnabled = true, title = "Playoffs pass", ignorePromotionButtonText = "Not now",
                    packages = listOf(PromotionPackagesConfiguration.Package(packageDescription = "Every game")),
                ),
            ),
        ),
        betSlip = BettingSlipConfiguration(
            betSlipTutorial = TutorialConfiguration(
                enabled = true,
                pages = listOf(TutorialConfiguration.PageConfiguration("Build your slip", continueButton = TutorialConfiguration.ButtonConfiguration("Got it"))),
            ),
        ),
    )
    private lateinit var app: App

    @Before
    fun startTheApp() {
        // App's services and content providers start as Android starts them; the configuration is the one the
        // startup screen hands the app and the SDK.
        app = (RuntimeEnvironment.getApplication() as App).also(AppHost::start)
        app.setConfiguration(configuration)
        app.serviceLocator.configurationRepository.setConfiguration(configuration)
    }

    @Test
    fun thePoolGameButtonOpensTheGame() {
        val page = open(more)
        waitForTexts(page.window.decorView) { listOf("Play", "Pool game", "Bet slip", "App settings").all(it::contains) }

        tapText(page.window.decorView, "Pool game")
        assertEquals(GrandPoolActivity::class.java.name, started().component?.className)
    }

    @Test
    fun theBetSlipButtonOpensTheBetSlipPageWhoseMenuOpensItsTutorial() {
        val page = open(more)
        waitForTexts(page.window.decorView) { "Bet slip" in it }

        tapText(page.window.decorView, "Bet slip")
        val slip = Robolectric.buildActivity(BettingSlipPageActivity::class.java, started()).setup().get().window.decorView
        waitForTexts(slip) { "Bet slip" in it && "My slip" in it }
        // The page's header stands under its top bar.
        assertTrue(composeBounds(slip, "My slip").top >= composeBounds(slip, "Bet slip").bottom)

        // Its settings menu opens the bet slip's tutorial.
        tapText(slip, "Bet slip settings")
        waitForTexts(slip) { "TUTORIAL" in it }
        tapText(slip, "TUTORIAL")
        val tutorial = started()
        assertEquals(BetSlipTutorialActivity::class.java.name, tutorial.component?.className)
        // The tutorial shows the configuration's pages; the last page's button closes it.
        val tutorialScreen = Robolectric.buildActivity(BetSlipTutorialActivity::class.java, tutorial).setup().get()
        waitForTexts(tutorialScreen.window.decorView) { "Build your slip" in it && "Got it" in it }
        tapText(tutorialScreen.window.decorView, "Got it")
        assertTrue(tutorialScreen.isFinishing)
    }

    @Test
    fun aSportButtonOpensTheSportsPageWithItsLeagues() {
        val page = open(more)
        waitForTexts(page.window.decorView) { "Hockey" in it }

        tapText(page.window.decorView, "Hockey")
        waitForTexts(page.window.decorView) { "Northern Hockey" in it }
    }

    @Test
    fun theBetSlipsRemoveButtonAsksToConfirm() {
        val slip = openBetSlip()
        waitForTexts(slip) { "Bet slip" in it }
        tapText(slip, "Bet slip settings")
        waitForTexts(slip) { "REMOVE BET SLIP" in it }

        tapText(slip, "REMOVE BET SLIP")
        val opened = started()
        assertEquals(ConfirmationDialogActivity::class.java.name, opened.component?.className)
        val dialog = Robolectric.buildActivity(ConfirmationDialogActivity::class.java, opened).setup().get().window.decorView
        waitForTexts(dialog) { "Remove the bet slip?" in it }
    }

    @Test
    fun theSettingsOpenFromTheMorePageAndShowTheirSections() {
        val page = open(more)
        waitForTexts(page.window.decorView) { "App settings" in it }
        tapText(page.window.decorView, "App settings")
        val settingsPage = Robolectric.buildActivity(ModalActivity::class.java, started()).setup().get()
        waitForTexts(settingsPage.window.decorView) { "About" in it }

        // A section's button opens the section with its items.
        tapText(settingsPage.window.decorView, "About")
        waitForTexts(settingsPage.window.decorView) { "Terms of use" in it }
    }

    @Test
    fun turningOnVideosOverMobileNetworksAsksToConfirmFirst() {
        val settingsPage = openSettings().window.decorView
        waitForTexts(settingsPage) { "Video" in it }
        tapText(settingsPage, "Video")
        // The switch shows its label to accessibility as the row's description (the text itself is hidden from it).
        waitForDescriptions(settingsPage) { "Video on mobile networks" in it }

        tapText(settingsPage, "Video on mobile networks")
        val opened = started()
        assertEquals(MobileNetworksConfirmationDialogActivity::class.java.name, opened.component?.className)
        // The dialog's binding shows its view model's texts; enabling saves the choice and closes it.
        val dialog = Robolectric.buildActivity(MobileNetworksConfirmationDialogActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf("Mobile networks", "Streaming video on a mobile network uses your data plan.", "Allow video on mobile networks?", "Allow", "Cancel"),
            AppHost.texts(dialog.window.decorView),
        )
        dialog.findViewById<View>(R.id.enableButton).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertTrue(app.serviceLocator.userPreferencesUseCase.getUserHasEnabledVideosOverMobileNetworksValue())
        assertTrue(dialog.isFinishing)
    }

    @Test
    fun theSettingsPrivacyNoticeShowsTheConfigurationsSections() {
        val settingsPage = openSettings().window.decorView
        waitForTexts(settingsPage) { "About" in it }
        tapText(settingsPage, "About")
        waitForTexts(settingsPage) { "Privacy notice" in it }

        tapText(settingsPage, "Privacy notice")
        val opened = started()
        assertEquals(PrivacyNoticeActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(PrivacyNoticeActivity::class.java, opened).setup().get()
        waitForTexts(screen.window.decorView) { "What we collect" in it }
    }

    @Test
    fun theSettingsTeamAlertsButtonOpensTheTeamNotificationSettings() {
        val settingsPage = openSettings().window.decorView
        waitForTexts(settingsPage) { "Notifications" in it }
        tapText(settingsPage, "Notifications")
        waitForTexts(settingsPage) { "Team alerts" in it }

        tapText(settingsPage, "Team alerts")
        val opened = started()
        assertEquals(SportEventNotificationSettingsActivity::class.java.name, opened.component?.className)
        // Its view model comes from the SDK's Koin module; the screen draws it with Compose.
        val screen = Robolectric.buildActivity(SportEventNotificationSettingsActivity::class.java, opened).setup().get()
        waitForTexts(screen.window.decorView) { "Team alerts" in it }
    }

    @Test
    fun theSettingsOfferTheSubscriptionPlansToAUserWhoHasNotPaid() {
        val settingsPage = openSettings()
        // Not signed in and unpaid: the promo tile asks to subscribe and to sign in.
        waitForTexts(settingsPage.window.decorView) { "Go premium" in it && "Subscribe" in it }

        tapText(settingsPage.window.decorView, "Subscribe")
        val plans = started()
        assertEquals(IAPPlanListActivity::class.java.name, plans.component?.className)
        // The list's controller comes from App's controller factory, with the all-plans filter the intent carries.
        val list = Robolectric.buildActivity(IAPPlanListActivity::class.java, plans).setup().get()
        val title = ViewModelProvider(list)[IAPPlanListViewModelController::class.java].viewModel.titleLabel.text
        assertEquals("All plans", runBlocking { title.awaitFirst() })
    }

    @Test
    fun theSixthTapOnTheSettingsVersionOpensTheDebugPanel() {
        val settingsPage = openSettings().window.decorView
        waitForTexts(settingsPage) { "Version" in it }

        repeat(5) { tapText(settingsPage, "Version") }
        assertNull(shadowOf(app).nextStartedActivity)
        tapText(settingsPage, "Version")
        val opened = started()
        assertEquals(DebugActivity::class.java.name, opened.component?.className)

        // The panel (its controller from App's factory) shows its test buttons, and asks the system for the location and
        // notification permissions its panels read.
        val panel = Robolectric.buildActivity(DebugActivity::class.java, opened).setup().get()
        waitForTexts(panel.window.decorView) { "Test promotion prompt" in it }
        assertEquals(
            listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(panel).lastRequestedPermission?.requestedPermissions?.toList(),
        )
    }

    @Test
    fun theDebugPanelsPromotionPromptShowsTheConfiguredPromotion() {
        // Animations off, as on a device set up for tests: the prompt's loading placeholders animate without end.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val panel = Robolectric.buildActivity(DebugActivity::class.java, DebugActivity.intent(app)).setup().get().window.decorView
        waitForTexts(panel) { "Test promotion prompt" in it }

        tapText(panel, "Test promotion prompt")
        val opened = started()
        assertEquals(PromotionPackagesActivity::class.java.name, opened.component?.className)
        val prompt = Robolectric.buildActivity(PromotionPackagesActivity::class.java, opened).setup().get().window.decorView
        waitForTexts(prompt) { listOf("Playoffs pass", "Every game", "Not now").all(it::contains) }
    }

    @Test
    fun theDebugPanelsTestNotificationIsPostedOnceItsTimeComes() {
        // Notifications allowed, exact alarms not: the app schedules through WorkManager (App Startup's initializer).
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The app's start first clears the local notifications (LocalNotificationSchedulerService, once the configuration
        // has settled for a second): a user opens the panel after that.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        val panel = Robolectric.buildActivity(DebugActivity::class.java, DebugActivity.intent(app)).setup().get().window.decorView
        waitForTexts(panel) { "Test local notification" in it }

        tapText(panel, "Test local notification")
        // The notification is due two seconds on: WorkManager's delay is posted on the main looper and checked on the wall
        // clock, its worker runs on its own threads.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor { notifications.allNotifications.takeIf { it.isNotEmpty() } }
        val posted = notifications.allNotifications.single()
        assertEquals("Test Notification", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("This is a test notification.", posted.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun theNotificationPromptShowsTheConfiguredArticlePrompt() {
        // As a page's notification button asks for all push topics.
        NavigationUtils.navigateToNotificationDialog(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), NotificationDialogNavigationData.AllPushTopics())
        val opened = started()
        assertEquals(NotificationDialogActivity::class.java.name, opened.component?.className)
        val dialog = Robolectric.buildActivity(NotificationDialogActivity::class.java, opened).setup().get()
        waitForTexts(dialog.window.decorView) { "STAY IN THE GAME" in it && "Allow" in it }
    }

    /** Opens the bet slip as the articles' bet slip button does. */
    private fun openBetSlip(): View {
        BettingSlipPageActivity.launch(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), null)
        return Robolectric.buildActivity(BettingSlipPageActivity::class.java, started()).setup().get().window.decorView
    }

    /** Opens the settings as any screen's settings button does. */
    private fun openSettings(): Activity {
        NavigationUtils.navigateToSettings(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), null)
        return Robolectric.buildActivity(ModalActivity::class.java, started()).setup().get()
    }

    /** Opens [section] as the app opens a section over the current screen. */
    private fun open(section: MenuSection): Activity {
        NavigationUtils.launchModalSection(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), null, section)
        return Robolectric.buildActivity(ModalActivity::class.java, started()).setup().get()
    }

    private fun started(): Intent = shadowOf(app).nextStartedActivity
}
