package ca.talveno.mobile.android.widgets

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartRule
import ca.talveno.mobile.android.waitFor
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * A team's schedule widget on a widgets page of the configuration, as a returning user opens its section from the
 * app's link: the tile of its game to come (view_widget_schedule_main_game, in its CarouselScalableContainer) stands
 * its teams' logos at its sides and its texts (date, time, the game page's label) between them, apart, each on a line,
 * the logos served through the configuration's team image template (150 px, the size they were drawn at, on each other).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ScheduleWidgetTest {
    @get:Rule
    val start = AppStartRule()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as drawn
    fun theTileOfTheGameToComeStandsItsLogosAndTextsApart() {
        start.configure(
            """{"id": "league-hockey", """ to """{"id": "league-hockey", "cmsId": {"datacrunch": "nhk"}, """,
            """"arcxp": {""" to """"endpoints": {"imageTemplate": {"teamTemplateUrl": "${start.url}/teams/{model.seoIdentifier}.png"}}, "arcxp": {""",
            """{"type": "Unknown", "title": "Scores"}""" to
                """{"type": "Widgets", "title": "Scores", "leagueDatacrunchId": "nhk", "teamCompetitorId": 11, "widgets": [
                    {"type": "Schedule", "url": "hockey/nhk/competitors/{model.competitorId}/schedule"}]}""",
        )
        start.serve(
            "stats.sports.broadcaster.example/hockey/nhk/competitors/11/schedule",
            """{"events": [{"eventId": "701", "statusID": 1, "sportId": 2, "dateGMT": "2099-12-18T00:00:00",
                "homeEventResult": {"competitor": {"competitorId": 11, "seoIdentifier": "gulls", "name": "Harbour City Gulls", "abbreviation": "HCG"}},
                "awayEventResult": {"competitor": {"competitorId": 12, "seoIdentifier": "peaks", "name": "Summit Peaks", "abbreviation": "SUP"}}}]}""",
        )
        listOf("gulls", "peaks").forEach { File(javaClass.getResource("/team-logo.png")!!.toURI()).copyTo(File(start.data, "teams/$it.png")) }
        start.startReturningUser()
        val screen = start.openLink("page/Scores").window.decorView

        val logos = listOf(R.id.left_team_logo, R.id.right_team_logo)
        // Both logos shown as served (the placeholder is 24 px) and laid out.
        val tile = waitFor {
            (screen.findViewById<View>(R.id.game_page_label)?.takeIf { it.width > 0 }?.parent as? CarouselScalableContainer)
                ?.takeIf { tile -> logos.all { tile.findViewById<ImageView>(it).run { drawable?.intrinsicWidth == 150 && !isLayoutRequested } } }
        }
        fun box(id: Int) = tile.findViewById<View>(id).let { Rect(it.left, it.top, it.right, it.bottom) }
        val (left, right) = box(R.id.left_team_logo) to box(R.id.right_team_logo)
        val texts = listOf(R.id.date, R.id.game_time, R.id.game_page_label)
        val parts = listOf(left, right) + texts.map(::box)
        assertTrue(parts.toString(), left.left == 0 && right.right == tile.width && parts.all { one -> !one.isEmpty && parts.all { other -> one === other || !Rect.intersects(one, other) } })
        assertTrue(parts.toString(), texts.all { id -> box(id).let { it.left >= left.right && it.right <= right.left } && tile.findViewById<TextView>(id).lineCount == 1 })
    }
}
