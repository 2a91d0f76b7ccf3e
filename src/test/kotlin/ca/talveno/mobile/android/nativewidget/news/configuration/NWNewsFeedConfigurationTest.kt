package ca.talveno.mobile.android.nativewidget.news.configuration

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import ca.talveno.mobile.android.composeTexts
import com.evtara.media.widgets.service.NWNewsConfigurationNavigationData
import com.evtara.media.widgets.service.NWNewsCustomFeed
import com.evtara.media.widgets.service.NWSelectable
import com.dralanor.trikot.kword.DefaultI18N
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The news widget's set-up: choosing teams and leagues opens the list of them by section, and
 * the search keeps the entries whose name holds its text (a section left empty goes).
 */
@RunWith(RobolectricTestRunner::class)
class NWNewsFeedConfigurationTest {
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theCustomChoiceListsTeamsAndLeaguesBySectionAndTheSearchFiltersThem() {
        val sections = listOf(
            NWNewsConfigurationNavigationData("Favourites", listOf(NWSelectable(NWSelectable.Type.TEAM, "12", "Maple Leafs", "nhl"))),
            NWNewsConfigurationNavigationData(
                "Leagues",
                listOf(NWSelectable(NWSelectable.Type.LEAGUE, "nhl", "NHL", "nhl"), NWSelectable(NWSelectable.Type.LEAGUE, "nba", "NBA", "nba")),
            ),
        )
        val activity = controller.get()
        activity.setContent {
            NWNewsFeedConfiguration(sections, 7, NWNewsCustomFeed(leagues = listOf("nhl")), DefaultI18N(), {}, {})
        }
        idle()

        act(SemanticsActions.OnClick, "Choose teams and leagues") { it.action?.invoke() }
        assertEquals(listOf("Back", "Save", "Favourites", "Maple Leafs", "Leagues", "NHL", "NBA"), shownTexts())

        act(SemanticsActions.SetText, null) { it.action?.invoke(AnnotatedString("nb")) }
        assertEquals(listOf("Back", "Save", "Leagues", "NBA"), shownTexts())
    }

    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idle() }

    /** The texts shown but the search field's placeholder and the screen's title bar. */
    private fun shownTexts() = composeTexts(controller.get().window.decorView).filter { it !in listOf("Search for a team or a league", "") }

    /** Runs [run] on the first node with [action] that shows [label] (any, when null) itself or below it. */
    private fun <T : Function<Boolean>> act(
        action: androidx.compose.ui.semantics.SemanticsPropertyKey<androidx.compose.ui.semantics.AccessibilityAction<T>>,
        label: String?,
        run: (androidx.compose.ui.semantics.AccessibilityAction<T>) -> Unit,
    ) {
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.getOrNull(action) != null && (label == null || label in texts(it)) }
                ?: node.children.firstNotNullOfOrNull(::find)
        fun roots(view: View): List<SemanticsNode> =
            (if (view is ViewRootForTest) listOf(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
                (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())
        val node = roots(controller.get().window.decorView).firstNotNullOf(::find)
        run(node.config[action])
        idle()
    }
}
