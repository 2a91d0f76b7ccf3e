package ca.talveno.mobile.android.watchhub.schedule

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ca.talveno.mobile.android.composeTexts
import ca.talveno.mobile.android.ui.SportsTheme
import com.dralanor.trikot.kword.DefaultI18N
import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.navigation.page.LiveSchedulePage
import com.evtara.media.sdk.viewmodel.watchhub.schedule.filter.WatchHubScheduleFilterViewModelImpl
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The watch hub schedule's filter: the sports and channels pickers show their selection (all
 * sports, all channels at first) above the search field and its placeholder.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleFilterViewTest {
    private val scope = MainScope()
    private val controller: ActivityController<ComponentActivity> =
        Robolectric.buildActivity(ComponentActivity::class.java).setup()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        scope.cancel()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theFilterShowsItsPickersSelectionsAndTheSearchPlaceholder() {
        val i18n = DefaultI18N().apply {
            changeLocaleStrings(
                mapOf(
                    KWordTranslation.SCHEDULE_ALL_SPORTS.translationKey to "All sports",
                    KWordTranslation.SCHEDULE_ALL_CHANNELS.translationKey to "All channels",
                    KWordTranslation.WATCH_HUB_LIVE_SCHEDULE_FILTER_SEARCH_PLACEHOLDER.translationKey to "Search",
                )
            )
        }
        val filter = WatchHubScheduleFilterViewModelImpl(
            scope,
            i18n,
            listOf(
                LiveSchedulePage.ChannelConfiguration("one", "Channel One", "https://example.test/one.png"),
                LiveSchedulePage.ChannelConfiguration("two", "Channel Two", "https://example.test/two.png"),
            ),
            LiveSchedulePage.SportsFilters(enabled = true, sports = listOf(LiveSchedulePage.SportFilter("hockey", "Hockey"))),
        )

        controller.get().setContent { SportsTheme(darkTheme = true) { ScheduleFilterView(filter) } }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("All sports", "All channels", "Search"), composeTexts(controller.get().window.decorView))
    }
}
