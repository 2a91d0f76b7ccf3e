/*
 * Shows a live schedule page as Compose content and acts as the navigation delegate for its
 * schedule view model. The page data is serialized to JSON and handed over to get the view model
 * controller. When the view model asks for the calendar, a dialog opens that lists only the
 * available dates. The date the user picks comes back through onCalendarDateSelected and is passed
 * to the view model. A request to play a video starts the video player activity from a coroutine.
 */
package ca.talveno.mobile.android.watchhub.schedule

import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope

import ca.talveno.mobile.android.calendar.CalendarFragment
import ca.talveno.mobile.android.calendar.OnCalendarDateSelectedListener
import ca.talveno.mobile.android.common.fragment.BaseComposePageFragment
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.extensions.json
import ca.talveno.mobile.android.watchhub.videoplayer.WatchHubVideoPlayerActivity

import com.evtara.media.sdk.extensions.TimeZoneProvider
import com.evtara.media.sdk.extensions.TimeZoneProviderImpl
import com.evtara.media.sdk.extensions.toCalendar
import com.evtara.media.sdk.extensions.toDate
import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSectionTheme
import com.evtara.media.sdk.model.configuration.navigation.page.LiveSchedulePage
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.schedule.WatchHubScheduleNavigationDelegate
import com.evtara.media.sdk.viewmodel.watchhub.schedule.WatchHubScheduleViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.WatchHubScheduleViewModelController

import java.util.Calendar

import korlibs.time.Date

import kotlinx.coroutines.launch

class WatchHubScheduleFragment : BaseComposePageFragment<LiveSchedulePage, WatchHubScheduleViewModel, WatchHubScheduleNavigationDelegate>(),
    WatchHubScheduleNavigationDelegate,
    OnCalendarDateSelectedListener {

    // region Constants
    override val classTag: String = "WatchHubScheduleFragment"
    // endregion

    // region Variables
    private val timeZoneProvider: TimeZoneProvider = TimeZoneProviderImpl()
    /**
     * The block runs once, on the first read of viewModelController, and Kotlin's lazy keeps its
     * result; if pageData is null at that moment, the controller stays null for the life of the
     * fragment.
     */
    private val viewModelControllerLazy =
        lazy {
            pageData?.let {
                // The page is encoded with its own serializer, so the controller receives the
                // whole LiveSchedulePage as a JSON string.
                val pageDataAsJson = serviceLocator.json().encodeToString(LiveSchedulePage.serializer(), it)
                getViewModelController(WatchHubScheduleViewModelController::class, pageDataAsJson)
            }
        }
    // endregion

    // region Overridden Properties
    override val viewModelController by viewModelControllerLazy
    // endregion

    // region WatchHubScheduleNavigationDelegate Implementation
    override fun navigateToCalendar(selectedDate: Date, availableDates: List<Date>) {
        // Does nothing when the fragment is not attached to an activity.
        activity?.let { activity ->
            NavigationUtils.launchCalendarDialog(
                activity = activity,
                analyticsContext = analyticsContext,
                selectedDayCalendar = selectedDate.toCalendar(true, timeZoneProvider),
                validDates = ArrayList<CalendarFragment.DateWrapper>(availableDates.size).apply {
                    // Each available date is converted with the same true flag and time zone
                    // provider as the selected day, and the list is presized to
                    // availableDates.size.
                    availableDates.forEach {
                        add(CalendarFragment.DateWrapper(it.toCalendar(true, timeZoneProvider)))
                    }
                }.toTypedArray(),
                onCalendarDateSelectedListener = this,
                menuSectionTheme = MenuSectionTheme.DARK,
            )
        }
    }

    override fun navigateToVideoPlayerPage(videoPlayerPageNavigationData: VideoPlayerPageNavigationData) {
        // Runs in lifecycleScope, so the launch is cancelled if the fragment's lifecycle is
        // destroyed first; requireActivity throws if the fragment is detached.
        lifecycleScope.launch {
            WatchHubVideoPlayerActivity.launch(
                context = requireActivity(),
                androidLocationService = androidLocationService,
                videoPlayerPageNavigationData = videoPlayerPageNavigationData,
                analyticsContext = analyticsContext
            )
        }
    }
    // endregion

    // region Callback Methods
    override fun onCalendarDateSelected(
        view: View,
        selectedCalendarDate: Calendar
    ) {
        // The picked Calendar is converted back to a Date; nothing happens while the controller or
        // its view model is null.
        viewModelController?.viewModel?.setSelectedDate(date = selectedCalendarDate.toDate())
    }
    // endregion

    // region Setup Methods
    @Composable
    override fun PageContent(viewModel: WatchHubScheduleViewModel, modifier: Modifier) {
        WatchHubScheduleView(viewModel, forceNightMode(), modifier)
    }
    // endregion

    companion object {
        // region Public Methods
        fun createInstance(): WatchHubScheduleFragment {
            // Each call returns a new fragment with nothing set on it, so pageData must be
            // available before viewModelController is first read.
            return WatchHubScheduleFragment()
        }
    }
}
