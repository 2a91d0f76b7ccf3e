package ca.talveno.mobile.android.scoreboard.adapter

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.view.ScoreboardSection
import ca.talveno.mobile.android.databinding.ViewScoreboardPlayerCellBinding
import ca.talveno.mobile.android.databinding.ViewScoreboardSectionBinding
import ca.talveno.mobile.android.databinding.ViewScoreboardSinglePlayerGameBinding
import ca.talveno.mobile.android.databinding.ViewScoreboardTeamGameBinding
import ca.talveno.mobile.android.databinding.ViewScoreboardTennisGameBinding
import ca.talveno.mobile.android.launch.AppHost
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.SdkTestHost
import com.evtara.media.sdk.empty
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.ScoreboardConfiguration
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardEvent
import com.evtara.media.sdk.model.configuration.sports.CmsIdentifiers
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent.PlayerEventStatsList
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent.SealedTennisPlayerResult.TennisPlayerResult
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ScoreboardViewModelFactory
import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyAnalyticsProvider
import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyRemoteConfig
import com.evtara.media.sdk.userManagementModules
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardListener
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardSectionViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import java.lang.reflect.Proxy
import korlibs.time.DateTime
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.reactivestreams.Publisher
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A day's games as the SDK's scoreboard factory builds them from their events and the scoreboard's adapter lists
 * them: each row's binding shows what its view model offers.
 */
@RunWith(RobolectricTestRunner::class)
class ScoreboardRowsBindingTest {
    // The factory's A/B tests (the highlight button's variant) are never decided here.
    private val optimizely = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(OptimizelyAnalyticsProvider::class.java, OptimizelyRemoteConfig::class.java),
    ) { _, method, _ -> if (method.returnType == Publisher::class.java) Publishers.never<Any>() else null }

    private val koin = SdkTestHost("scoreboard-rows-binding-test", services = mapOf("getOptimizelyAnalyticsProvider" to optimizely)) {
        userManagementModules()
    }.koin
    private val cancellableManager = CancellableManager()
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val activity get() = controller.get()
    private val i18N get() = koin.get<I18N>()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        cancellableManager.cancel()
    }

    /** The row the scoreboard lists for [event] of [league], laid out on a 1080 x 1920 screen. */
    private fun <T : ViewDataBinding> listed(league: TeamEntity.League, event: GameStatusEvent, listener: ScoreboardListener? = null): T {
        koin.get<ConfigurationUseCase>().setConfiguration(Configuration(leagues = listOf(league)))
        val row = koin.get<ScoreboardViewModelFactory>().createGameStatusViewModel(
            ScoreboardEvent(league, event), ScoreboardConfiguration(), listener, just(false),
            empty(PlaybackAuthenticationListener::class.java) as PlaybackAuthenticationListener, cancellableManager,
            false, object : ThemeProvider {
                override fun isDark() = flowOf(false)
                override fun defaultLogoType() = flowOf(LogoType.REGULAR)
            }, DateTime(2026, 12, 18, 12, 0).local, false,
        )
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ScoreboardAdapter(activity).apply { submitList(listOf(row)) }
        }
        activity.setContentView(list)
        // Twice, as frames would: the rows' own lists are laid out on the next.
        repeat(2) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return DataBindingUtil.getBinding(list.getChildAt(0))!!
    }

    @Test
    fun aFinishedTennisGameShowsItsRoundStatusAndBothPlayersSets() {
        val tennis = TeamEntity.League(id = "wta", cmsIdentifiers = CmsIdentifiers(datacrunch = "wta"), displayOnScoreboard = true)
        val event = GameStatusEvent(
            eventId = "match-9", roundTitle = "Quarter-final", gameStatus = "Final", statusID = 4, sportId = 35,
            player1Result = TennisPlayerResult(
                Player(firstName = "Ana", lastName = "Roy", seoIdentifier = "ana-roy", country = "CAN"), seed = 5,
                sets = listOf(TennisPlayerResult.Set(6), TennisPlayerResult.Set(7, 7)), hasWon = true,
            ),
            player2Result = TennisPlayerResult(
                Player(firstName = "Mia", lastName = "Tan", seoIdentifier = "mia-tan", country = "SGP"),
                sets = listOf(TennisPlayerResult.Set(3), TennisPlayerResult.Set(6, 5)),
            ),
        )

        val card = listed<ViewScoreboardTennisGameBinding>(tennis, event)

        assertEquals(listOf("Quarter-final", "Final"), AppHost.texts(card.root).take(2))
        assertEquals(listOf("5", "A. Roy", "6", "77"), AppHost.texts(card.firstPlayer.root))
        // No seed: only the name and the sets.
        assertEquals(listOf("M. Tan", "3", "65"), AppHost.texts(card.secondPlayer.root))
        // The start time goes once the match has started.
        assertEquals(View.GONE, card.timeSection.visibility)
    }

    @Test
    fun aGolfTournamentInProgressShowsItsCourseHeadingsAndPlayers() {
        val golf = TeamEntity.League(id = "pga", cmsIdentifiers = CmsIdentifiers(datacrunch = "pga"), displayOnScoreboard = true)
        fun golfer(first: String, last: String, place: String, thru: String, total: String) = PlayerEventStatsList(
            Player(firstName = first, lastName = last, seoIdentifier = "$first-$last".lowercase(), country = "CAN"),
            stats = mapOf("placeDisplay" to place, "roundHole" to thru, "scoreTotalDisplay" to total),
        )
        val event = GameStatusEvent(
            eventId = "open-2", eventTitle = "Lakeshore Open", statusID = 2, sportId = 38, round = 2,
            eventSpecificData = GameStatusEvent.SpecificData(golfCourse = GameStatusEvent.GolfCourse("Pine Hills", 72, 7100)),
            playerEventStatsList = listOf(golfer("Leo", "Gray", "1", "14", "-8"), golfer("Sam", "Reid", "T2", "12", "-6")),
        )

        val row = listed<ViewScoreboardSinglePlayerGameBinding>(golf, event)

        assertEquals("Lakeshore Open", row.eventTitle.text.toString())
        assertEquals("${i18N[KWordTranslation.GAME_SINGLE_PLAYER_COURSE]} Pine Hills", row.topLeftAdditionalInfo1.text.toString())
        assertEquals(
            listOf(KWordTranslation.GAME_SINGLE_PLAYER_POS, KWordTranslation.GAME_SINGLE_PLAYER_PLAYERS, KWordTranslation.GAME_SINGLE_PLAYER_THRU, KWordTranslation.GAME_SINGLE_PLAYER_TOTAL).map { i18N[it] },
            listOf(row.positionLabel, row.playerLabel, row.dataColumn1Label, row.dataColumn2Label).map { it.text.toString() },
        )
        val players = (0 until row.playerList.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(row.playerList.getChildAt(it)) as? ViewScoreboardPlayerCellBinding }
        assertEquals(listOf(listOf("1", "L. Gray", "14", "-8"), listOf("T2", "S. Reid", "12", "-6")), players.map { AppHost.texts(it.root) })
    }

    @Test
    fun aTappedTeamGameOpensItsEvent() {
        val hockey = TeamEntity.League(id = "nhk", cmsIdentifiers = CmsIdentifiers(datacrunch = "nhk"), displayOnScoreboard = true)
        val opened = mutableListOf<String>()
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ScoreboardListener::class.java)) { _, method, args ->
            if (method.name == "navigateToEventDetails") opened += (args[0] as ScoreboardEvent).event.eventId
            null
        } as ScoreboardListener

        listed<ViewScoreboardTeamGameBinding>(hockey, GameStatusEvent(eventId = "701", statusID = 4, sportId = 2), listener).root.performClick()

        assertEquals(listOf("701"), opened)
    }

    @Test
    fun aRecycledSectionRowFollowsOnlyTheSectionItIsBoundToNow() {
        fun section(collapsed: Publisher<Boolean>) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ScoreboardSectionViewModel::class.java)) { _, method, _ ->
            if (method.name == "isCollapsed") collapsed else if (method.returnType == Publisher::class.java) Publishers.never<Any>() else null
        } as ScoreboardSectionViewModel
        val row = ViewScoreboardSectionBinding.inflate(LayoutInflater.from(activity)).root as ScoreboardSection
        val earlier = Publishers.behaviorSubject(false)
        row.setViewModel(section(earlier), LifecycleOwnerWrapper(activity), null)
        row.setViewModel(section(just(false)), LifecycleOwnerWrapper(activity), null)

        // The section shown before collapses: the row, now another's, stays open.
        earlier.value = true
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(row.findViewById<View>(R.id.deep_link).isEnabled)
    }
}
