package ca.talveno.mobile.android.scoreboard

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.compositionContext
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.calendar.CalendarFragment
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartRule
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.main.activity.MainActivity
import ca.talveno.mobile.android.shownText
import ca.talveno.mobile.android.waitFor
import com.evtara.media.articles.idleMainLooperUntil
import com.evtara.media.sdk.model.configuration.ScoreboardConfiguration
import com.evtara.media.sdk.usecase.ScoreboardUseCase
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The Scores section's scoreboard page, as a returning user opens it from the app's link: the day's games of the
 * league under the league's section, and a day picked in the calendar shows that day's games.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ScoreboardPageTest {
    @get:Rule
    val start = AppStartRule()
    private val screens = mutableListOf<ActivityController<out Activity>>()

    /**
     * The screens leave with the test: their recomposers shut down once their compositions' work has ended (their
     * images' loads come back to Compose's main dispatcher, one for the sandbox's tests: see GalleryPageTest).
     */
    @After
    fun stop() {
        val recomposers = screens.mapNotNull { it.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0)?.compositionContext as? Recomposer }
        screens.forEach { it.pause().stop().destroy() }
        idleMainLooperUntil { recomposers.all { it.currentState.value == Recomposer.State.ShutDown } }
    }

    private fun game(id: Int, home: String, homeScore: Int, away: String, awayScore: Int) =
        """{"eventId": "$id", "statusID": 4, "sportId": 2, "dateGMT": "2026-12-18T00:00:00",
            "homeEventResult": {"competitor": {"competitorId": ${id * 2}, "seoIdentifier": "${home.lowercase()}", "shortName": "$home"}, "score": $homeScore},
            "awayEventResult": {"competitor": {"competitorId": ${id * 2 + 1}, "seoIdentifier": "${away.lowercase()}", "shortName": "$away"}, "score": $awayScore}}"""

    @Test
    fun theDaysGamesShowUnderTheirLeagueAndACalendarDayShowsItsOwn() {
        start.configure(
            """{"id": "league-hockey", """ to """{"id": "league-hockey", "cmsId": {"datacrunch": "nhk"}, "displayOnScoreboard": true, """,
            """{"type": "Unknown", "title": "Scores"}""" to
                """{"type": "Scoreboard", "title": "Scores", "url": "https://stats.sports.broadcaster.example/scoreboard/{leagues}/{dateFilters}"}""",
        )
        // The scoreboard's today, which is the day before until the roll-over time (the default: the league sets none).
        val today = KoinPlatform.getKoin().get<ScoreboardUseCase>().getInitialDateConsideringRollOverTime(ScoreboardConfiguration.DEFAULT_ROLL_OVER_TIME)
            .let { LocalDate.of(it.yearInt, it.month1, it.dayOfMonth) }
        // A day of the calendar's month beside today's.
        val other = if (today.dayOfMonth > 1) today.minusDays(1) else today.plusDays(1)
        fun day(date: LocalDate, vararg games: String) = start.serve("stats.sports.broadcaster.example/scoreboard/nhk/date=$date", """{"nhk": [${games.joinToString()}]}""")
        day(today, game(701, "Ravens", 5, "Comets", 3))
        day(other, game(711, "Falcons", 2, "Otters", 4))
        val app = start.launch()
        screens += start.startMain()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("talveno://ca.talveno.mobile.android/page/Scores")).setPackage(app.packageName)
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().also { screens += it }.get()
        val screen = main.window.decorView

        val events = waitFor { screen.findViewById<RecyclerView>(R.id.events)?.takeIf { "Ravens" in AppHost.texts(it) } }
        val rows = AppHost.texts(events)
        check(rows.containsAll(listOf("NORTHERN HOCKEY LEAGUE", "Ravens", "5", "Comets", "3"))) { rows }

        screen.findViewById<View>(R.id.calendar_icon).performClick()
        val calendar = waitFor { main.supportFragmentManager.findFragmentByTag(CalendarFragment.TAG)?.view }
        val labels = calendar.findViewById<View>(R.id.calendarContents).let { contents ->
            val found = mutableListOf<TextView>()
            fun walk(view: View) {
                if (view is TextView && view.id == R.id.calendarCellLabel && view.isShown) found += view
                if (view is android.view.ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
            }
            walk(contents)
            found
        }
        (labels.first { it.text.toString() == "${other.dayOfMonth}" }.parent as View).performClick()

        waitFor { AppHost.texts(events).takeIf { "Falcons" in it && "Otters" in it && "Ravens" !in it } }
        // The date strip marks the picked day: on its own background.
        val picked = waitFor { days(screen).singleOrNull { it.isSelected }?.takeIf { AppHost.texts(it).any { t -> t.endsWith(" ${other.dayOfMonth}") } } }
        check(picked.background.current.constantState != days(screen).first { !it.isSelected }.background.current.constantState)
    }

    /** The Scores page opened from the app's link, with [games] served for each day given (the scoreboard's today first). */
    private fun openScores(vararg games: Pair<(LocalDate) -> LocalDate, String>): View {
        start.configure(
            """{"id": "league-hockey", """ to """{"id": "league-hockey", "cmsId": {"datacrunch": "nhk"}, "displayOnScoreboard": true, """,
            """{"type": "Unknown", "title": "Scores"}""" to
                """{"type": "Scoreboard", "title": "Scores", "url": "https://stats.sports.broadcaster.example/scoreboard/{leagues}/{dateFilters}"}""",
        )
        val app = start.launch()
        screens += start.startMain()
        val today = KoinPlatform.getKoin().get<ScoreboardUseCase>().getInitialDateConsideringRollOverTime(ScoreboardConfiguration.DEFAULT_ROLL_OVER_TIME)
            .let { LocalDate.of(it.yearInt, it.month1, it.dayOfMonth) }
        games.forEach { (day, game) -> start.serve("stats.sports.broadcaster.example/scoreboard/nhk/date=${day(today)}", """{"nhk": [$game]}""") }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("talveno://ca.talveno.mobile.android/page/Scores")).setPackage(app.packageName)
        return Robolectric.buildActivity(MainActivity::class.java, link).setup().also { screens += it }.get().window.decorView
    }

    private fun days(screen: View) = screen.findViewById<RecyclerView>(R.id.dates).let { strip -> (0 until strip.childCount).map { strip.getChildAt(it) } }

    @Test
    fun theSelectedDaysTextsTakeTheSelectedStyle() {
        val screen = openScores({ day: LocalDate -> day } to game(701, "Ravens", 5, "Comets", 3))

        val title = waitFor { days(screen).singleOrNull { it.isSelected }?.findViewById<TextView>(R.id.title)?.takeIf { !it.text.isNullOrEmpty() } }
        val spans = (title.text as Spanned).getSpans(0, title.text.length, TextAppearanceSpan::class.java)
        assertEquals(listOf(title.context.getColor(R.color.lightTextColor)), spans.map { it.textColor?.defaultColor })
    }

    @Test
    fun aTappedDayShowsItsGames() {
        val screen = openScores({ day: LocalDate -> day } to game(701, "Ravens", 5, "Comets", 3), { day: LocalDate -> day.minusDays(1) } to game(711, "Falcons", 2, "Otters", 4))
        val events = waitFor { screen.findViewById<RecyclerView>(R.id.events)?.takeIf { "Ravens" in AppHost.texts(it) } }

        days(screen)[days(screen).indexOfFirst { it.isSelected } - 1].performClick()

        waitFor { AppHost.texts(events).takeIf { "Falcons" in it && "Ravens" !in it } }
    }

    @Test
    fun aDayWithoutGamesShowsItsEmptyStateUnderItsIcon() {
        val screen = openScores()

        val text = waitFor { shownText(screen, "No games scheduled") }
        check((text.parent as View).findViewById<View>(R.id.image).bottom <= text.top)
    }
}
