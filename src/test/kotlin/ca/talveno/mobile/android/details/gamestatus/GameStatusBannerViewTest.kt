package ca.talveno.mobile.android.details.gamestatus

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ca.talveno.mobile.android.composeTexts
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.SdkTestHost
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.usecase.gamestatus.model.GameState
import com.evtara.media.sdk.usecase.gamestatus.model.GameStatusBanner
import com.evtara.media.sdk.usecase.gamestatus.model.GameStatusBannerData
import com.evtara.media.sdk.usecase.gamestatus.model.TeamData
import com.evtara.media.sdk.userManagementModules
import com.evtara.media.sdk.viewmodel.gamestatus.content.GameStatusBannerContentFactory
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A game's status banner as the game page shows it: the SDK's content factory maps the game's banner, and the banner
 * view draws each team beside its score, the away team first as hockey boards put it.
 */
@RunWith(RobolectricTestRunner::class)
class GameStatusBannerViewTest {

    private val koin = SdkTestHost("game-status-banner-view-test") { userManagementModules() }.koin
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun team(abbreviation: String, club: String) =
        TeamData("https://example.com/$abbreviation.png", null, LocalizeText(abbreviation, abbreviation), LocalizeText(club, club), null, null, null, null)

    @Test
    fun aFinishedGameShowsEachTeamBesideItsScoreTheAwayTeamFirst() {
        val banner = GameStatusBannerData(
            sport = Sport.HOCKEY,
            gameState = GameState.POSTGAME,
            homeTeam = team("TOR", "Maple Leafs"),
            awayTeam = team("MTL", "Canadiens"),
            localizedEventTitle = null,
            localizedSeriesStatus = null,
            localizedGameTime = null,
            homeScore = 4,
            awayScore = 2,
            localizedGameStatus = LocalizeText("Final", "Final"),
            sportSpecificData = null,
        )
        val content = koin.get<GameStatusBannerContentFactory>().createContent(flowOf(GameStatusBanner.Data(banner)), "nhl", {}, {})

        controller.get().setContent { SportsTheme { GameStatusBannerView(content) } }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("MTL", "2", "4", "TOR"), composeTexts(controller.get().window.decorView))
    }
}
