package ca.talveno.mobile.android.iap

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartRule
import ca.talveno.mobile.android.launch.AppHost
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ca.talveno.mobile.android.R
import androidx.appcompat.app.AlertDialog
import ca.talveno.mobile.android.waitFor
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import org.robolectric.shadows.ShadowDialog
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ca.talveno.mobile.android.tapText
import ca.talveno.mobile.android.waitForTexts
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams.ReplacementMode
import com.android.billingclient.api.Purchase
import com.evtara.media.sdk.viewmodel.iap.change.IAPPlanChangeViewModelController
import com.evtara.media.um.bootstrap.UmApp
import com.evtara.media.um.jwt.impl.JWTParserImpl
import com.evtara.media.um.model.response.LoginResponse
import com.evtara.media.um.model.response.toTokenValue
import java.util.Base64
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import ca.talveno.mobile.android.account.AccountLinkingActivity
import com.evtara.media.um.bdu.BduProvidersActivity
import com.evtara.media.um.dtc.DTCLoginPortalActivity
import com.evtara.media.um.common.AuthenticationResultContract
import com.evtara.media.um.model.Token
import org.json.JSONObject
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import androidx.core.graphics.ColorUtils
import ca.talveno.mobile.android.common.view.LoadingButton
import org.robolectric.annotation.GraphicsMode

/**
 * The plan screens on the start data's configuration (its plan collections), loaded as the app starts, for a user who has
 * not paid: the Play billing stand-in prices the plans from the start data's store and holds no purchase; and for a
 * signed-in user whose account user management serves, his purchase put in the stand-in's store by the test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PlanListTest {
    @get:Rule
    val start = AppStartRule()
    private val cancellableManager = CancellableManager()

    @After
    fun stop() {
        BillingClient.purchases.clear()
        BillingClient.billingFlows.clear()
        cancellableManager.cancel()
    }

    @Test
    fun thePlanListShowsTheStartDatasPlansAtTheStoresPrices() {
        startTheApp()

        // As the settings' promo tile opens it: all plans, a tab a collection, the first collection's plan
        // (user management's, from the start data) priced by the store.
        val list = Robolectric.buildActivity(IAPPlanListActivity::class.java, IAPPlanListActivity.createIntent(app)).setup().get()
        val texts = waitForShown(list) { "PREMIUM MONTHLY" in it }
        assertTrue(texts.toString(), texts.containsAll(listOf("Every game, every highlight", "Monthly", "Yearly", "All the live games")))
        assertTrue(texts.toString(), texts.any { "9.99" in it })
        assertLaidOut(list)

        // Next opens the sign-in portal.
        list.findViewById<View>(R.id.next_button).performClick()
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == DTCLoginPortalActivity::class.java.name })
    }

    @Test
    fun theCurrentPlanScreensCollectionTabShowsThatCollectionsPlans() {
        startTheApp()
        val screen = Robolectric.buildActivity(IAPActualPlanActivity::class.java, IAPActualPlanActivity.intent(app)).setup().get()
        waitForShown(screen) { "PREMIUM MONTHLY" in it }

        tap(screen, "Yearly")
        val texts = waitForShown(screen) { "PREMIUM YEARLY" in it }
        assertTrue(texts.toString(), "PREMIUM MONTHLY" !in texts && texts.any { "99.99" in it })
    }

    @Test
    fun aPayingUsersCurrentPlanListOffersTheChangeOfPlan() {
        aSignedInUserWhoPaysFor("premium.monthly")
        val current = JsonParserFactory.navigation.encodeToString(IAPListNavigationData.serializer(), IAPListNavigationData(IAPSubscriptionFilter.CurrentPlan))
        val screen = Robolectric.buildActivity(IAPPlanListActivity::class.java, IAPPlanListActivity.intent(app, current)).setup().get()
        waitForShown(screen) { "PREMIUM MONTHLY" in it }

        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.next_button).visibility)
    }

    @Test
    fun aPurchaseThatFailsOffersARestoreThatFindsNoPurchaseInTheStore() {
        startTheApp()
        // As a player opens it for a video the user has not paid for.
        val intent = IAPPlanSelectionActivity.intent(app, IAPListNavigationData(IAPSubscriptionFilter.AllPlans))
        val screen = Robolectric.buildActivity(IAPPlanSelectionActivity::class.java, intent).setup().get()
        // The plan's tile chooses it: its radio button shows it chosen, the footer its price at the store's.
        waitForShown(screen) { "PREMIUM MONTHLY" in it }
        tap(screen, "PREMIUM MONTHLY")
        waitForShown(screen) { texts -> texts.count { "9.99" in it } >= 2 }
        assertLaidOut(screen)
        val confirm = screen.findViewById<View>(R.id.confirmCheckbox)
        confirm.performClick()
        waitFor { confirm.takeIf { it.isSelected } }

        // The user is not signed in: the purchase fails, and its dialog offers to restore a purchase.
        screen.findViewById<View>(R.id.subscribeButton).performClick()
        val failed = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The store holds no purchase of this user's: nothing is restored.
        val restore = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== failed } }
        assertEquals("No purchase to restore", restore.findViewById<TextView>(android.R.id.message)?.text.toString())
    }

    @Test
    fun aVideosPlansAreListedToAUserWhoIsNotSignedIn() {
        startTheApp()
        // As a player opens it for a video that needs a subscription: the plans that give the video's entitlement.
        val premium = listOf("premium")
        val filter = IAPSubscriptionFilter.OtherPlans(filterBy = IAPSubscriptionFilter.OtherPlans.FilterKey.ENTITLEMENTS, entitlements = premium)
        val intent = IAPPlanSelectionActivity.intent(app, IAPListNavigationData(filter, entitlements = premium))
        val screen = Robolectric.buildActivity(IAPPlanSelectionActivity::class.java, intent).setup().get()

        waitForShown(screen) { "PREMIUM MONTHLY" in it }
    }

    @Test
    fun aPayingUsersPlanChangeFromManageSubscriptionsAsksTheStoreToReplaceHisPurchase() {
        aSignedInUserWhoPaysFor("premium.monthly")

        // As the settings open it: his plan's details (manage), then its change.
        val manage = Robolectric.buildActivity(ManageSubscriptionsActivity::class.java, ManageSubscriptionsActivity.intent(app)).setup().get()
        val plan = "Your subscription Active TSN"
        waitForTexts(manage.window.decorView) { plan in it }
        tapText(manage.window.decorView, plan)
        tapText(manage.window.decorView, "CHANGE PLAN")
        val change = shadowOf(app).nextStartedActivity
        assertEquals(IAPPlanChangeActivity::class.java.name, change.component?.className)

        // The change screen shows his plan, and offers the other plan (its collection alone: his own holds no other).
        val screen = Robolectric.buildActivity(IAPPlanChangeActivity::class.java, change).setup().get()
        val viewModel = ViewModelProvider(screen)[IAPPlanChangeViewModelController::class.java].viewModel
        assertEquals("Premium monthly", waitFor(latest(viewModel.changePlanHeaderViewModel.subscriptionName.text) { it.isNotEmpty() }))
        val texts = waitForShown(screen) { "PREMIUM YEARLY" in it }
        assertTrue(texts.toString(), "PREMIUM MONTHLY" !in texts)
        assertLaidOut(screen)
        tap(screen, "PREMIUM YEARLY")
        screen.findViewById<View>(R.id.confirmCheckbox).performClick()
        screen.findViewById<View>(R.id.subscribeButton).performClick()

        // The store is asked to replace his purchase by the yearly plan (a higher tier: at his renewal).
        val flow = waitFor { BillingClient.billingFlows.firstOrNull() }
        assertEquals("premium.yearly", flow.productDetailsParamsList.single().productDetails?.productId)
        assertEquals("purchase-1", flow.subscriptionUpdateParams?.oldPurchaseToken)
        assertEquals(ReplacementMode.DEFERRED, flow.subscriptionUpdateParams?.subscriptionReplacementMode)
    }

    @Test
    fun thePlanChangeHeaderShowsTheCurrentPlansNameRenewalPriceAndCycleApart() {
        aSignedInUserWhoPaysFor("premium.monthly")
        // As manage subscriptions opens it for a site user: his other plans, under his own plan's header.
        val intent = IAPPlanChangeActivity.intent(app, IAPListNavigationData(IAPSubscriptionFilter.OtherPlans()))
        val screen = Robolectric.buildActivity(IAPPlanChangeActivity::class.java, intent).setup().get()
        waitForShown(screen) { "Premium monthly" in it }
        waitFor { screen.findViewById<TextView>(R.id.price).takeIf { it.text.isNotEmpty() } }
        val details = listOf(R.id.subscription_name, R.id.renewal_information, R.id.price, R.id.billing_cycle).map { bounds(screen.findViewById(it)) }
        assertTrue(details.toString(), details.all { one -> details.all { other -> one === other || !Rect.intersects(one, other) } })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSubscribeButtonsWhiteTextReadsOnItsBackgroundOffAndOn() {
        startTheApp()
        val intent = IAPPlanSelectionActivity.intent(app, IAPListNavigationData(IAPSubscriptionFilter.AllPlans))
        val screen = Robolectric.buildActivity(IAPPlanSelectionActivity::class.java, intent).setup().get()
        waitForShown(screen) { "PREMIUM MONTHLY" in it }
        val button = screen.findViewById<LoadingButton>(R.id.subscribeButton)
        // Off until a plan is chosen and the terms accepted, then on.
        assertReadable(screen, button)
        tap(screen, "PREMIUM MONTHLY")
        screen.findViewById<View>(R.id.confirmCheckbox).performClick()
        waitFor { button.takeIf { it.isEnabled } }
        assertReadable(screen, button)
    }

    @Test
    fun thePlanListsErrorStandsApartFromItsTitleWhenTheStoreCannotBeRead() {
        File(start.data, "play-store").deleteRecursively()
        startTheApp()
        val list = Robolectric.buildActivity(IAPPlanListActivity::class.java, IAPPlanListActivity.createIntent(app)).setup().get()
        waitForShown(list) { "Oops!" in it }
        val error = bounds(list.findViewById(R.id.error))
        val plans = list.findViewById<View>(R.id.iap_plans)
        val titles = listOf(R.id.titleLabel, R.id.subtitleLabel).map { bounds(plans.findViewById(it)) }
        assertTrue("$error $titles", titles.none { Rect.intersects(error, it) })
    }

    @Test
    fun aGooglePlaySubscribersManageSubscriptionsShowsHisPlanAsTheStoreSellsIt() {
        // His subscription was bought in this app's store; the store here holds no purchase (every user unpaid).
        aSignedInSiteUser(subscriptions = """[{"storeName":"GOOGLE","subscriptionId":"premium.monthly","subscriberId":"42","subscriptionItems":[{"productSku":"tsnp","billingCycleType":"MONTHLY","purchaseDate":"2026-12-01T10:00:00Z","expirationDate":"2026-12-31T10:00:00Z","orderNumber":"GPA.1"}]}]""")

        val manage = Robolectric.buildActivity(ManageSubscriptionsActivity::class.java, ManageSubscriptionsActivity.intent(app)).setup().get()
        val texts = waitForTexts(manage.window.decorView) { "Your subscription Active TSN" in it }
        assertTrue(texts.toString(), "RETRY" !in texts)
    }

    @Test
    fun aLowerTierPlanAsksTheDowngradeDialogWhoseConfirmationAsksTheStoreToReplaceThePurchase() {
        aSignedInUserWhoPaysFor("premium.yearly")
        // As manage subscriptions opens it for a site user: his other plans.
        val intent = IAPPlanChangeActivity.intent(app, IAPListNavigationData(IAPSubscriptionFilter.OtherPlans()))
        val screen = Robolectric.buildActivity(IAPPlanChangeActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(screen)[IAPPlanChangeViewModelController::class.java].viewModel
        assertEquals("Premium yearly", waitFor(latest(viewModel.changePlanHeaderViewModel.subscriptionName.text) { it.isNotEmpty() }))
        waitForShown(screen) { "PREMIUM MONTHLY" in it }
        tap(screen, "PREMIUM MONTHLY")
        screen.findViewById<View>(R.id.confirmCheckbox).performClick()
        screen.findViewById<View>(R.id.subscribeButton).performClick()

        // The monthly plan is of a lower tier: the configuration's downgrade dialog, with both plans, asks first.
        val ask = startedForResult(screen, IAPPlanSelectionDowngradeActivity::class.java)
        val dialog = Robolectric.buildActivity(IAPPlanSelectionDowngradeActivity::class.java, ask).setup().get()
        val texts = waitForTexts(dialog.window.decorView) { "Change plan" in it }
        assertTrue(texts.toString(), texts.any { it.startsWith("Premium yearly stays until it renews, then ") && "monthly costs \$9.99" in it.lowercase() })
        assertTrue(BillingClient.billingFlows.isEmpty())
        tapText(dialog.window.decorView, "Change plan")
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, shadowOf(dialog).resultIntent)

        // Confirmed: the store is asked to replace his purchase at once, at the full price.
        val flow = waitFor { BillingClient.billingFlows.firstOrNull() }
        assertEquals("premium.monthly", flow.productDetailsParamsList.single().productDetails?.productId)
        assertEquals("purchase-1", flow.subscriptionUpdateParams?.oldPurchaseToken)
        assertEquals(ReplacementMode.CHARGE_FULL_PRICE, flow.subscriptionUpdateParams?.subscriptionReplacementMode)
    }

    @Test
    fun aProviderLinkedUsersChangeOfProviderSignsInWithTheNewOneThenLinksItToHisAccount() {
        // The configuration enables account linking.
        start.configuration.writeText(JSONObject(start.configuration.readText()).put("account", JSONObject().put("accountLinkingEnabled", true)).toString())
        // User management migrates a provider's account to the site account, which then signs in with both's entitlements.
        File(userManagement, "account/v1/migration").mkdirs()
        File(userManagement, "account/v1/migration/code").writeText("""{"code":"migration-1"}""")
        File(userManagement, "account/v1/migration/index.json").writeText("""{"token":"magic-1"}""")
        File(userManagement, "login").mkdirs()
        File(userManagement, "login/v2.1").writeText("""{"access_token":"${jwt(siteAccount = true, "tsn", "tsn2")}","refresh_token":"refresh","expires_in":3600}""")
        aSignedInSiteUser(links = """[{"providerId":"cable","providerName":"Cable Co","entitlements":["tsn"]}]""")

        // As the settings open it: the linked provider's details, then its change, which the dialog confirms.
        val manage = Robolectric.buildActivity(ManageSubscriptionsActivity::class.java, ManageSubscriptionsActivity.intent(app)).setup().get()
        val provider = "TV provider Linked"
        waitForTexts(manage.window.decorView) { provider in it }
        tapText(manage.window.decorView, provider)
        tapText(manage.window.decorView, "CHANGE")
        val ask = startedForResult(manage, IAPManageBDUDialogActivity::class.java)
        val dialog = Robolectric.buildActivity(IAPManageBDUDialogActivity::class.java, ask).setup().get()
        waitForTexts(dialog.window.decorView) { listOf("Replace your TV provider?", "CONTINUE").all(it::contains) }
        tapText(dialog.window.decorView, "CONTINUE")
        shadowOf(manage).receiveResult(ask, Activity.RESULT_OK, shadowOf(dialog).resultIntent)

        // The providers' sign-in opens; the new provider's sign-in hands its token back, and linking opens with it.
        val signIn = startedForResult(manage, BduProvidersActivity::class.java)
        shadowOf(manage).receiveResult(signIn, Activity.RESULT_OK, AuthenticationResultContract.createResultIntent(token(siteAccount = false, "tsn2")))
        val linking = startedForResult(manage, AccountLinkingActivity::class.java)

        // The link is changed (the old provider unlinked, the new one migrated): the site account now holds both.
        val screen = Robolectric.buildActivity(AccountLinkingActivity::class.java, linking).setup().get()
        waitForTexts(screen.window.decorView) { "link your account" in it.map(String::lowercase) }
        val linked = UmApp.instance.umServiceLocator.tokenRepository.currentToken as Token.Value
        assertEquals(listOf("tsn", "tsn2"), linked.accessTokenInfo.authorities)
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Starts the app for a signed-in user whose account, on user management, holds the store's subscription [sku], bought
     * in this app's store (which holds his purchase: a test's own call), and no TV provider link.
     */
    private fun aSignedInUserWhoPaysFor(sku: String) {
        BillingClient.purchases += Purchase(listOf(sku), Purchase.PurchaseState.PURCHASED, true, "order-1", app.packageName, "purchase-1", "")
        aSignedInSiteUser(subscriptions = """[{"storeName":"GOOGLE","subscriptionId":"$sku","subscriptionItems":[{"productSku":"tsn"}]}]""")
    }

    /** Starts the app for a signed-in site (DTC) user whose account holds [subscriptions] and TV provider [links]. */
    private fun aSignedInSiteUser(subscriptions: String = "[]", links: String = "[]") {
        File(userManagement, "account/v1/bdu").mkdirs()
        File(userManagement, "account/v1/subscriptions").writeText(subscriptions)
        File(userManagement, "account/v1/bdu/links").writeText(links)
        // Animations off, as on a device set up for tests: the loading placeholders animate without end.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        startTheApp()
        UmApp.instance.umServiceLocator.tokenRepository.persistToken(token(siteAccount = true, "tsn"))
    }

    /** A token of account 42 granting [authorities], of its site account or of a TV provider's. */
    private fun token(siteAccount: Boolean, vararg authorities: String): Token.Value =
        LoginResponse(accessToken = jwt(siteAccount, *authorities), refreshToken = "refresh", expiresIn = 3600)
            .toTokenValue(JWTParserImpl(), Json { ignoreUnknownKeys = true })

    private fun jwt(siteAccount: Boolean, vararg authorities: String): String {
        val account = if (siteAccount) """"account":{"status":"ACTIVE"}""" else """"bdu_provider":"Fibre Co""""
        val payload = """{"authorities":${authorities.joinToString(",", "[", "]") { "\"$it\"" }},"scope":[],"account_id":"42","localization":"en",$account}"""
        return listOf("""{"alg":"HS256","typ":"JWT"}""", payload).joinToString(".") { Base64.getEncoder().encodeToString(it.toByteArray()) } + ".signature"
    }

    /** The user-management API (UmEnvironmentProduction, brand tsn) in the served data. */
    private val userManagement get() = File(start.data, "um.media-platform.example/tsn/api")

    /** The next screen that [activity] started for a result that is a [screen] (the start's own, the main screen, come first). */
    private fun startedForResult(activity: Activity, screen: Class<*>): Intent = waitFor {
        generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }.firstOrNull { it.component?.className == screen.name }
    }

    /** The latest value of [publisher] that passes [accepted], once there is one. */
    private fun <T : Any> latest(publisher: Publisher<T>, accepted: (T) -> Boolean): () -> T? {
        var latest: T? = null
        publisher.subscribe(cancellableManager) { latest = it }
        return { latest?.takeIf(accepted) }
    }

    private fun startTheApp() {
        start.launch()
        // The launcher goes on to the main screen once it has the configuration.
        waitFor { shadowOf(app).nextStartedActivity }
    }

    /** The texts [screen] shows once they pass [shown]. */
    private fun waitForShown(screen: Activity, shown: (List<String>) -> Boolean): List<String> =
        waitFor { AppHost.texts(screen.window.decorView).takeIf(shown) }

    /** The toolbar at [screen]'s top, the plans' title under it and the plans across the screen. */
    private fun assertLaidOut(screen: Activity) {
        fun top(view: View) = IntArray(2).also(view::getLocationInWindow)[1]
        val toolbar = screen.findViewById<View>(R.id.compose_toolbar)
        val title = screen.findViewById<View>(R.id.titleLabel)
        assertTrue("${top(title)} under ${top(toolbar)} + ${toolbar.height}", toolbar.height > 0 && top(title) >= top(toolbar) + toolbar.height)
        assertEquals(screen.window.decorView.width, screen.findViewById<View>(R.id.plans).width)
    }

    /** Where [view] stands in its window. */
    private fun bounds(view: View) = IntArray(2).also(view::getLocationInWindow).let { (x, y) -> Rect(x, y, x + view.width, y + view.height) }

    /** [button]'s text, as [screen] draws it, reads on the button's background (4.5:1). */
    private fun assertReadable(screen: Activity, button: LoadingButton) {
        val window = screen.window.decorView
        val drawn = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        val backing = bounds(button).let { drawn.getPixel(it.left + 2, it.centerY()) }
        val contrast = ColorUtils.calculateContrast(button.text.currentTextColor, backing)
        assertTrue("$contrast", button.height > 0 && contrast >= 4.5)
    }

    /** Taps the view that [screen] shows [text] in, as a finger would: its first clickable view. */
    private fun tap(screen: Activity, text: String) {
        fun find(view: View): View? = (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
            ?: view.takeIf { it is TextView && it.text.toString() == text }
        generateSequence(find(screen.window.decorView)) { it.parent as? View }.first { it.isClickable }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
