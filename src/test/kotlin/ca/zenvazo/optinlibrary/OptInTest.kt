package ca.zenvazo.optinlibrary

import android.app.Activity
import ca.talveno.mobile.android.waitFor
import ca.zenvazo.optinlibrary.activities.OptInActivity
import ca.zenvazo.optinlibrary.common.async.HandlerHelper
import ca.zenvazo.optinlibrary.config.OptInConfig
import ca.zenvazo.optinlibrary.exceptions.InvalidConfigurationException
import ca.zenvazo.optinlibrary.exceptions.InvalidDecisionStateException
import ca.zenvazo.optinlibrary.helpers.PreferenceHelper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OptInTest {
    private val server = MockWebServer()
    private var smartIdCode = 200
    private var serverDecision = "OptIn"
    private lateinit var activity: Activity
    private val decisions = mutableListOf<OptIn.DecisionState>()
    private var opened = 0

    private val listener = object : OptIn.OptInListener {
        override fun onDecisionStateResponse(decisionState: OptIn.DecisionState) {
            decisions += decisionState
        }

        override fun onOptInActivityOpened() {
            opened++
        }
    }

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.startsWith("/sip/api/userSubscriberId") ->
                    MockResponse().setResponseCode(smartIdCode).setBody("""{"mdn":"5145550100","subId2":"SUB-1"}""")
                request.path!!.startsWith("/decision?subId=SUB-1") ->
                    MockResponse().setBody("""{"decisionState":"$serverDecision"}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        OptIn.getInstance().setConfig(config(1_000))
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun config(timeoutMs: Long): OptInConfig = OptInConfig.Builder()
        .setAuthToken("token")
        .setFlowType(OptInConfig.FlowType.FREE)
        .setDecisionStateUrl(server.url("/decision").toString())
        .setSmartIdBaseUrl(server.url("/").toString())
        .setSmartIdApiKey("key")
        .setSmartIdApiSecret("secret")
        .setApplicationId("app")
        .setDefaultLanguageCode(OptInConfig.LanguageCode.ENGLISH)
        .setOptInButton(0xFF00AA00.toInt(), -1, "Yes", "Oui")
        .setOptOutButton(0xFFAA0000.toInt(), -1, "No", "Non")
        .setStatusbar(0)
        .setToolbar(android.R.drawable.ic_menu_info_details, 0, -1)
        .setWindow(-1)
        .setWebview(server.url("/terms-en").toString(), server.url("/terms-fr").toString())
        .setConnectionTimeoutMs(timeoutMs)
        .setDecisionStateExpiryDays(60)
        .build(activity)

    private fun awaitAnswer() {
        waitFor { true.takeIf { decisions.isNotEmpty() || opened > 0 } }
    }

    @Test
    fun decisionComesFromTheServerForTheSmartIdSubscriberAndIsSaved() {
        OptIn.getInstance().getDecisionState(activity, listener)
        awaitAnswer()

        assertEquals(listOf(OptIn.DecisionState.OPT_IN), decisions)
        assertEquals(OptIn.DecisionState.OPT_IN, PreferenceHelper.getLastDecisionState(activity))
        assertEquals("SUB-1", PreferenceHelper.getSubId(activity))
    }

    @Test
    fun savedDecisionIsAnsweredWithoutNetworkUntilItExpires() {
        PreferenceHelper.setLastDecisionState(activity, OptIn.DecisionState.OPT_OUT)
        OptIn.getInstance().getDecisionState(activity, listener)
        assertEquals(listOf(OptIn.DecisionState.OPT_OUT), decisions)
        assertEquals(0, server.requestCount)

        decisions.clear()
        val expired = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(61)
        activity.getSharedPreferences("ca.zenvazo.optinlibrary.preferences", 0).edit()
            .putLong("LAST_DECISIONSTATE_TIMESTAMP", expired).commit()
        OptIn.getInstance().getDecisionState(activity, listener)
        awaitAnswer()
        assertEquals(listOf(OptIn.DecisionState.OPT_IN), decisions)
    }

    @Test
    fun undecidedSubscriberIsShownTheOptInScreen() {
        serverDecision = "Undecided"
        OptIn.getInstance().getDecisionState(activity, listener)
        awaitAnswer()

        assertEquals(1, opened)
        assertTrue(decisions.isEmpty())
        assertEquals(OptInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutASmartIdTheDecisionIsNotAppropriate() {
        smartIdCode = 500
        OptIn.getInstance().getDecisionState(activity, listener)
        awaitAnswer()

        assertEquals(listOf(OptIn.DecisionState.NOT_APPROPRIATE), decisions)
        assertEquals(OptIn.DecisionState.UNDECIDED, PreferenceHelper.getLastDecisionState(activity))
    }

    @Test(timeout = 10_000)
    fun blockingBackgroundWorkCalledOnTheUiThreadReturnsOnceDone() {
        var done = false
        HandlerHelper.doWorkInBackground(Runnable { done = true })
        assertTrue(done)
    }

    @Test
    fun decisionStateTextsAreReadCaseInsensitivelyAndOthersRefused() {
        assertEquals(OptIn.DecisionState.OPT_OUT, OptIn.DecisionState.from("optout"))
        assertEquals(OptIn.DecisionState.NOT_APPROPRIATE, OptIn.DecisionState.from("NOT_APPROPRIATE"))
        try {
            OptIn.DecisionState.from("maybe")
            fail()
        } catch (expected: InvalidDecisionStateException) {
        }
    }

    @Test
    fun configRefusesATimeoutUnderOneSecond() {
        try {
            config(999)
            fail()
        } catch (expected: Exception) {
            assertTrue(expected is InvalidConfigurationException)
            assertFalse(expected.message.isNullOrEmpty())
        }
    }
}
