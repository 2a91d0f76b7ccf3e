package ca.talveno.mobile.android.main.view

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ca.talveno.mobile.android.R
import com.evtara.media.sdk.model.configuration.icon.ConfigImage
import com.evtara.media.sdk.model.configuration.icon.ConfigImageVariant
import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The main screen's bottom bar: a modal section ("Sports") is selected while it shows, and the
 * section under it comes back when it closes; a listener can refuse a selection; the tabs sit side
 * by side, each with its icon and title, the selected one in its own colour.
 */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationViewTest {
    private val home = MenuSection(type = "Home", title = "Home", pages = emptyList())
    private val scores = MenuSection(type = "Scores", title = "Scores", pages = emptyList())
    private val sports = MenuSection(type = "Sports", title = "Sports", pages = emptyList())

    private fun bar() = BottomNavigationView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        .apply { setSections(listOf(home, scores, sports), 0, false) }

    @Test
    fun modalSectionIsUndoneBackToTheMainSectionUnderIt() {
        val bar = bar()
        bar.performSelectedSectionClick(1, false)
        bar.performSelectedSectionClick(2, false)

        assertEquals(sports, bar.getCurrentSection())
        assertEquals(1, bar.selectedMainSectionIndex)

        bar.reselectCurrentMainSection(false)
        assertEquals(scores, bar.getCurrentSection())
    }

    @Test
    fun refusedSelectionKeepsTheSectionAndATapOnItReselects() {
        val bar = bar()
        val reselected = mutableListOf<Int>()
        bar.onNavigationItemSelectedListener = object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(index: Int, section: MenuSection) = false
        }
        bar.onNavigationItemReselectedListener = object : BottomNavigationView.OnNavigationItemReselectedListener {
            override fun onNavigationItemReselected(index: Int, section: MenuSection) {
                reselected += index
            }
        }

        bar.performSelectedSectionClick(1, false)
        assertEquals(0, bar.selectedIndex)

        bar.performSelectedSectionClick(0, false)
        assertEquals(listOf(0), reselected)
    }

    @Test
    fun tabsSitSideBySideEachWithItsIcon() {
        val icons = listOf("HOME_TAB", "SCORES_TAB", "MORE_TAB")
        val bar = BottomNavigationView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        bar.setSections(listOf(home, scores, sports).mapIndexed { index, section ->
            section.copy(icon = ConfigImage(ConfigImageVariant(resourceKey = icons[index])))
        }, 0, false)
        bar.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        bar.layout(0, 0, 500, bar.measuredHeight)

        val items = listOf(R.id.bottom_navigation_item_1, R.id.bottom_navigation_item_2, R.id.bottom_navigation_item_3)
            .map { bar.findViewById<View>(it) }
        items.zipWithNext { left, right -> assertTrue(left.right in 1..right.left) }
        items.forEach { assertNotNull(it.findViewById<ImageView>(R.id.bottom_nav_item_icon).drawable) }
        val titles = items.map { it.findViewById<TextView>(R.id.bottom_nav_item_title) }
        assertEquals(listOf("Home", "Scores", "Sports"), titles.map { it.text.toString() })
        assertNotEquals(titles[0].currentTextColor, titles[1].currentTextColor)
    }
}
