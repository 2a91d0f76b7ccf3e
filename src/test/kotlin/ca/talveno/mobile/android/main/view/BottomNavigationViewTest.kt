package ca.talveno.mobile.android.main.view

import android.view.ContextThemeWrapper
import ca.talveno.mobile.android.R
import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The main screen's bottom bar: a modal section ("Sports") is selected while it shows, and the
 * section under it comes back when it closes; a listener can refuse a selection.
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
}
