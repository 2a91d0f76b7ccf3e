package com.zenvazo.grandpool.di

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.DefaultI18N
import com.russhwolf.settings.coroutines.FlowSettings
import com.zenvazo.grandpool.api.GPApiException
import com.zenvazo.grandpool.datasource.GPAssetDataSource
import com.zenvazo.grandpool.environment.GPEnvironmentProduction
import com.zenvazo.grandpool.model.GPToken
import com.zenvazo.grandpool.model.advertisement.GPAdModel
import com.zenvazo.grandpool.model.advertisement.GPAdPlacement
import com.zenvazo.grandpool.model.advertisement.GPAdScreenName
import com.zenvazo.grandpool.platform.GPFormFactor
import com.zenvazo.grandpool.platform.GPPlatform
import com.zenvazo.grandpool.platform.GPScreenDensity
import com.zenvazo.grandpool.repository.GPTokenRepositoryImpl
import com.zenvazo.grandpool.usecase.GPAdConfigurationUseCase
import com.zenvazo.grandpool.usecase.GPCategorySponsorUseCase
import com.zenvazo.grandpool.usecase.GPConfigurationUseCase
import com.zenvazo.grandpool.usecase.GPCreateGroupUseCase
import com.zenvazo.grandpool.usecase.GPDraftUseCase
import com.zenvazo.grandpool.usecase.GPPoolHubUseCase
import com.zenvazo.grandpool.usecase.GPPoolerRosterUseCase
import com.zenvazo.grandpool.usecase.GPRosterTradeUseCase
import com.zenvazo.grandpool.usecase.GPSubmitTradeUseCase
import com.zenvazo.grandpool.usecase.GPTradeUseCase
import com.zenvazo.grandpool.usecase.error.UserNotAuthenticatedException
import com.zenvazo.grandpool.viewmodel.draft.GPDraftNavigationData
import com.zenvazo.grandpool.viewmodel.draft.GPDraftType
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationRouteName
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.EmptyLogger
import org.koin.mp.KoinPlatform
import java.lang.reflect.Proxy

/**
 * The pool game as the host app joins it: GrandPool's Koin modules loaded from a GPBootstrap, the
 * setting pointing the API at a local server.
 */
class GPPoolGameTest {
    private val answers = mutableMapOf<String, MockResponse>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                answers["${request.method} ${request.path}"] ?: MockResponse().setResponseCode(404)
        }
        start()
    }
    private val token = MutableStateFlow<GPToken>(GPToken.Value("abc", "user-1", false, null))

    private val bootstrap = object : GPBootstrap {
        override val analyticsTracker get() = TODO()
        override val assetDataSource = object : GPAssetDataSource {
            override fun loadAssetFile(path: String) = TODO()
        }
        override val colorResourceProvider get() = TODO()
        override val environment = GPEnvironmentProduction(null)
        override val formFactor = GPFormFactor.PHONE
        override val i18N = DefaultI18N()
        override val logger = EmptyLogger()
        override val platform = GPPlatform.ANDROID
        override val pushNotificationManager get() = TODO()
        override val screenDensity = GPScreenDensity.HDPI
        override val settings = memorySettings()
        override val tokenRepository = GPTokenRepositoryImpl(token) {}
    }

    // Settings in memory: the strings the draft is kept in (a suspend call completes by returning its value).
    private fun memorySettings(): FlowSettings {
        val stored = mutableMapOf<String, Any?>()
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FlowSettings::class.java)) { _, method, args ->
            when (method.name) {
                "putString" -> stored.put(args[0] as String, args[1]).let { Unit }
                "getStringOrNull" -> stored[args[0] as String]
                else -> error(method.name)
            }
        } as FlowSettings
    }

    private inline fun <reified T : Any> get(): T = KoinPlatform.getKoin().get()

    private fun answer(request: String, body: String, code: Int = 200) {
        answers[request] = MockResponse().setResponseCode(code).setBody(body)
    }

    private fun requests() = List(server.requestCount) { server.takeRequest() }

    @Before
    fun start() {
        System.setProperty(SERVER_URL_SETTING, server.url("/").toString())
        startKoin { }
        loadGrandPool(bootstrap)
        answer("GET /grandpool/pool", POOL)
        answer("GET /grandpool/users/user-1/pooler", """{"id": 42, "first_name": "Zoe", "last_name": "Roy"}""")
    }

    @After
    fun stop() {
        stopKoin()
        System.clearProperty(SERVER_URL_SETTING)
        server.shutdown()
    }

    @Test
    fun draftCardsShowThePoolOfTheServer() = runBlocking {
        val cards = get<GPDraftUseCase>().getDraftCards(null).first()

        assertEquals(listOf("Forwards", "Teams"), cards.map { it.title })
        assertEquals(listOf("Ana", "Ben"), cards[0].performers.map { it.firstName })
        assertEquals(listOf(false, true), cards.map { it.isTeam })
        assertEquals("25%", cards[0].performers[0].popularity)
        val request = requests().first { it.path == "/grandpool/pool" }
        assertEquals("Bearer abc", request.getHeader("Authorization"))
    }

    @Test
    fun manualDraftPicksAndSubmitsTheRoster() = runBlocking {
        answer("PUT /grandpool/poolers/42/roster", "")
        val draft = get<GPDraftUseCase>()

        val started = draft.initializeDraft(GPDraftNavigationData(GPDraftType.Simple(GPDraftType.Simple.Type.MANUAL)))
        draft.setPerformer(10, 7)

        assertEquals(mapOf(10 to null, 11 to null), (started as DataState.Data).value.draft)
        assertEquals("1/2", draft.getDraftProgression().first())
        assertEquals(listOf("Ana"), draft.getDraftSelectedPerformers().first().map { it.performer.firstName })
        val submitted = draft.submitDraft()
        assertTrue(submitted is DataState.Data)
        val roster = requests().single { it.method == "PUT" }
        assertEquals("/grandpool/poolers/42/roster", roster.path)
        assertEquals("""{"pooler_id":42,"roster":[{"category_id":10,"performer_id":7}]}""", roster.body.readUtf8())
    }

    @Test
    fun storedDraftIsKeptOnlyWhileTheUserPicksItHimself() = runBlocking {
        val draft = get<GPDraftUseCase>()
        val manual = GPDraftNavigationData(GPDraftType.Simple(GPDraftType.Simple.Type.MANUAL))
        draft.initializeDraft(manual)
        draft.setPerformer(10, 8)

        // Another manual entry goes on with the user's picks.
        assertEquals(8, (draft.initializeDraft(manual) as DataState.Data).value.draft[10])
        // A popular draft takes the most popular performer of each category and replaces them...
        val popular = draft.initializeDraft(GPDraftNavigationData(GPDraftType.Simple(GPDraftType.Simple.Type.POPULAR)))
        assertEquals(mapOf(10 to 7, 11 to 4), (popular as DataState.Data).value.draft)
        // ...so that a manual draft starts over from blank picks.
        assertEquals(mapOf(10 to null, 11 to null), (draft.initializeDraft(manual) as DataState.Data).value.draft)
    }

    @Test
    fun draftNeedsASignedInUser() = runBlocking {
        token.value = GPToken.NotSet

        val started = get<GPDraftUseCase>().initializeDraft(GPDraftNavigationData(GPDraftType.Simple(GPDraftType.Simple.Type.RANDOM)))

        assertTrue((started as DataState.Error).error is UserNotAuthenticatedException)
    }

    @Test
    fun createdGroupHasThePoolerAsAdmin() = runBlocking {
        answer(
            "POST /grandpool/groups",
            """{"id": 5, "name": "Friends", "is_public": true, "admin": {"id": 42, "first_name": "Zoe", "last_name": "Roy"}}"""
        )

        val group = get<GPCreateGroupUseCase>().createGroup("Friends", true)

        assertEquals("Zoe", (group as DataState.Data).value.admin.firstName)
        val request = requests().single { it.method == "POST" }
        assertEquals("""{"admin_id":42,"name":"Friends","public_mode":true}""", request.body.readUtf8())
    }

    @Test
    fun takenGroupNameComesBackAsTheServersError() = runBlocking {
        answer("POST /grandpool/groups", """{"error_code": 1000, "message": "taken"}""", 409)

        val group = get<GPCreateGroupUseCase>().createGroup("Friends", false)

        assertEquals(1000, ((group as DataState.Error).error as GPApiException).error.errorCode)
    }

    @Test
    fun poolHubSendsTheUserWhereHeMustGoFirst() = runBlocking {
        val poolHub = get<GPPoolHubUseCase>()
        // Zoe has no roster yet: she drafts one first; a pooler who has one stays.
        assertEquals(GPRootNavigationRouteName.DRAFT_METHOD, poolHub.getRoute())
        answer("GET /grandpool/users/user-3/pooler", """{"id": 5, "first_name": "Ann", "last_name": "Lee", "roster": [{"category_id": 10, "performer_id": 7}]}""")
        token.value = GPToken.Value("abc", "user-3", false, null)
        assertNull(poolHub.getRoute())

        answers.remove("GET /grandpool/users/user-2/pooler")
        token.value = GPToken.Value("abc", "user-2", false, null)
        assertEquals(GPRootNavigationRouteName.CREATE_POOLER, poolHub.getRoute())

        token.value = GPToken.NotSet
        assertEquals(GPRootNavigationRouteName.WELCOME_SCREEN, poolHub.getRoute())
    }

    @Test
    fun configurationGivesSponsorsAndAds() = runBlocking {
        answer("GET /grandpool/config/grandpool.json", CONFIGURATION)

        val state = withTimeout(180_000) { get<GPConfigurationUseCase>().fetchConfiguration().first { !it.isPending() } }

        assertEquals("https://rules", (state as DataState.Data).value.rulesUrl)
        assertEquals("Sponsored", get<GPCategorySponsorUseCase>().getSponsor(1)?.text)
        val ads = get<GPAdConfigurationUseCase>()
        assertEquals(
            GPAdModel.Inserted("/1/gp/pool", "list", 2, 5),
            ads.getAd(GPAdScreenName.HOME, GPAdPlacement.INSERTED)
        )
        // A placement of an unknown type gives no ad.
        assertNull(ads.getAd(GPAdScreenName.HOME, GPAdPlacement.TOP))
    }

    @Test
    fun rosterShowsTheHeldPerformersFirstAndTheTradedOnesWithoutHeading() = runBlocking {
        answerTradedPooler()

        val roster = get<GPPoolerRosterUseCase>().myRosterData.first { !it.isPending() }
        val items = (roster as DataState.Data).value.items

        assertEquals(listOf("Ben", "Ana", "Canadiens"), items.map { it.performer.firstNameText })
        assertEquals(listOf("Forwards", null, "Teams"), items.map { it.categoryName })
        assertEquals(listOf(false, true, false), items.map { it.performer.showExchangeIcon })
        assertEquals(listOf("2", "3", "-"), items.map { it.performer.totalText })
    }

    @Test
    fun tradeOffersTheRosterThenTheCategorysOthersAndSubmitsTheChoice() = runBlocking {
        answerTradedPooler()
        answer("PUT /grandpool/poolers/42/roster", "")

        val trade = get<GPTradeUseCase>().getTradePerformers().first { !it.isPending() }
        val offered = (trade as DataState.Data).value

        // The traded-away performer is not offered; the injured one comes first, the cold team next.
        assertEquals(listOf("Ben"), offered.firstRosterTradePerformers.map { it.firstNameText })
        assertEquals(listOf("Canadiens"), offered.secondRosterTradePerformers.map { it.firstNameText })
        assertTrue(offered.thirdRosterTradePerformers.isEmpty())
        assertEquals(false, offered.isInPeriod)
        val ben = offered.firstRosterTradePerformers.single()
        val card = get<GPRosterTradeUseCase>().getCardViewData(ben.categoryId, ben.performerId).first { !it.isPending() }
        val performers = (card as DataState.Data).value.performers
        assertEquals("1 - Forwards", card.value.title)
        assertEquals(listOf(true, false), performers.map { it.showRosterTradeButton })

        assertTrue(get<GPSubmitTradeUseCase>().submitTrade(ben.categoryId, performers[0].id) is DataState.Data)
        val roster = requests().single { it.method == "PUT" }
        assertEquals("""{"pooler_id":42,"roster":[{"category_id":11,"performer_id":4},{"category_id":10,"performer_id":7}]}""", roster.body.readUtf8())
    }

    // Ben (injured) replaced Ana in the forwards; the team is cold.
    private fun answerTradedPooler() {
        answer(
            "GET /grandpool/pool",
            POOL.replace(""""team": {"id": 5, "name": "TOR"}""", """"team": {"id": 5, "name": "TOR"}, "injured": true""")
                .replace(""""city": "Montreal"""", """"city": "Montreal", "raw_distinction": "bottom"""")
        )
        answer(
            "GET /grandpool/users/user-1/pooler",
            """{"id": 42, "first_name": "Zoe", "last_name": "Roy", "can_trade": true,
               "roster": [{"category_id": 10, "performer_id": 8}, {"category_id": 11, "performer_id": 4}],
               "points_matrix": [{"category_id": 10, "performer_id": 7, "total": 3},
                 {"category_id": 10, "performer_id": 8, "total": 2}, {"category_id": 11, "performer_id": 4}]}"""
        )
    }

    companion object {
        private val POOL = """
            {"id": 3, "metadata": {"image_urls": []},
             "categories": [
               {"type": "player", "id": 10, "number": 1, "title": "Forwards", "performers": [
                 {"id": 7, "first_name": "Ana", "last_name": "Roy", "team": {"id": 4, "name": "MTL"}, "popularity": 0.25},
                 {"id": 8, "first_name": "Ben", "last_name": "Lee", "team": {"id": 5, "name": "TOR"}}
               ]},
               {"type": "team", "id": 11, "number": 2, "title": "Teams", "performers": [
                 {"id": 4, "name": "Canadiens", "city": "Montreal"}
               ]}
             ]}
        """.trimIndent()

        private val CONFIGURATION = """
            {"rulesUrl": "https://rules",
             "categorySponsors": {"1": {"logoUrl": "https://logo", "text": "Sponsored"}},
             "welcomeScreen": {"title": "Welcome"},
             "advertisement": {
               "adMob": {"android": {"PHONE": {"adUnitID": "/1/gp"}}},
               "amazonWrapper": {}, "magnite": {}, "adSizes": {},
               "appAdPlacements": {"home": {
                 "inserted": {"type": "inserted", "slotName": "list", "tagOverride": "pool", "firstIndex": 2, "repeatFrequency": 5},
                 "top": {"type": "banner", "slotName": "top"}
               }}}}
        """.trimIndent()
    }
}
