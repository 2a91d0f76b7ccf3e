/*
 * Provides the abstract scoreboard screen. It owns a FragmentScoreboardBinding and exposes its
 * dates and events lists to the base class. It also sets up the reorderable leagues list and opens
 * a calendar dialog from the view model's dates. The date picked in that dialog goes back to the
 * view model through setDate, and each new selected date scrolls the events list back to the top.
 * The binding is stored by initBinding and released by destroyBinding, so requireBinding, dates
 * and events can only be read between those two calls. The navigation delegate methods forward to
 * NavigationUtils or VideoUtils.
 */
package ca.talveno.mobile.android.scoreboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.calendar.CalendarFragment
import ca.talveno.mobile.android.calendar.OnCalendarDateSelectedListener
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utility.VideoUtils
import ca.talveno.mobile.android.common.utils.requireBaseActivity
import ca.talveno.mobile.android.databinding.FragmentScoreboardBinding

import com.evtara.media.sdk.extensions.TimeZoneProvider
import com.evtara.media.sdk.extensions.TimeZoneProviderImpl
import com.evtara.media.sdk.extensions.observeFirst
import com.evtara.media.sdk.extensions.toCalendar
import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.viewmodel.player.ar.ARPlayerNavigationData
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardNavigationDelegate
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardViewModel
import com.dralanor.coffeeshop.extensions.resDrawable
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.processors.combine
import com.newrelic.agent.android.instrumentation.Instrumented

import java.util.Calendar

import korlibs.time.DateTimeTz

@Instrumented
abstract class CalendarScoreBoardFragment<T : Page> :
    BaseScoreBoardFragment<T, ScoreboardNavigationDelegate, ScoreboardViewModel>(),
    OnCalendarDateSelectedListener,
    ScoreboardNavigationDelegate {

    /**
     * Non-null only between initBinding and destroyBinding.
     */
    protected var binding: FragmentScoreboardBinding? = null
    /**
     * Throws a NullPointerException when read outside the binding's lifetime, so every caller must
     * run while the view exists.
     */
    protected val requireBinding: FragmentScoreboardBinding
        get() = binding!!
    override val dates: RecyclerView
        get() = requireBinding.dates
    override val events: RecyclerView
        get() = requireBinding.events

    /**
     * Used for both the selected date and the valid dates, so both convert to Calendar in the same
     * zone.
     */
    private val timeZoneProvider: TimeZoneProvider = TimeZoneProviderImpl()

    /**
     * Adds a full-width section divider and attaches drag handling backed by the view model, which
     * is passed as null if the controller is not set.
     */
    private fun setupReorderList(reorderList: RecyclerView) =
        reorderList.apply {
            DividerItemDecoration(
                requireContext(),
                RecyclerView.VERTICAL,
            ).apply {
                // The divider drawable must resolve, or the !! throws while the view is being
                // created.
                setDrawable(
                    reorderList.context.resDrawable(
                        id = R.drawable.scoreboard_section_divider_full_width,
                    )!!,
                )
                // Inside this apply, this is the divider, while addItemDecoration resolves to the
                // outer receiver, reorderList.
                addItemDecoration(this)
            }
            ItemTouchHelper(
                LeaguesItemTouchCallback(viewModelController?.viewModel),
            ).attachToRecyclerView(reorderList)
        }

    /**
     * Unbinds before clearing the reference, so the binding drops its observers and views before
     * the fragment forgets it.
     */
    override fun destroyBinding() {
        binding?.unbind()
        binding = null
    }

    override fun inflateBinding(inflater: LayoutInflater) = FragmentScoreboardBinding.inflate(inflater)

    override fun initBinding(dataBinding: ViewDataBinding) {
        // The cast assumes the base class passes the binding made by inflateBinding; any other
        // type throws ClassCastException.
        binding = dataBinding as FragmentScoreboardBinding
    }

    /**
     * The body runs after super returns, so the binding must already be set here or requireBinding
     * throws.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        super.onCreateView(inflater, container, savedInstanceState).also {
            requireBinding.scoreboardReorderList.apply {
                setupReorderList(this)
            }
            // Tied to viewLifecycleOwner, so the observer stops with the view and is added again
            // each time the view is recreated.
            viewModelController?.viewModel?.calendarSelectedDate?.observe(viewLifecycleOwner) {
                scrollEventsToTopOnDate(it)
            }
        }

    /**
     * Combining the two streams yields a Pair of available dates and selected date, which matches
     * showCalendarDialog's parameter.
     */
    override fun openCalendar() {
        viewModelController?.viewModel?.let { viewModel ->
            viewModel.calendarAvailableDates.combine(viewModel.calendarSelectedDate)
                .observeFirst(viewLifecycleOwner) {
                    showCalendarDialog(it)
                }
        }
    }

    private fun scrollEventsToTopOnDate(it: DateTimeTz) {
        (events.layoutManager)?.scrollToPosition(0)
    }

    /**
     * Shows nothing unless the fragment has an activity and both the date list and the selected
     * date are non-null. For example, a null list skips the dialog silently.
     */
    private fun showCalendarDialog(pair: Pair<List<DateTimeTz>?, DateTimeTz?>) {
        val dates = pair.first
        val selectedDate = pair.second
        activity?.let {
            if (selectedDate != null && dates != null) {
                val analyticsContext = analyticsContext
                val selectedCalendarDate = selectedDate.toCalendar(true, timeZoneProvider)
                val calendarDates = dates.map {
                    CalendarFragment.DateWrapper(it.toCalendar(true, timeZoneProvider))
                }.toTypedArray()
                NavigationUtils.launchCalendarDialog(
                    activity = it,
                    analyticsContext = analyticsContext,
                    selectedDayCalendar = selectedCalendarDate,
                    validDates = calendarDates,
                    onCalendarDateSelectedListener = this@CalendarScoreBoardFragment,
                )
            }
        }
    }

    /**
     * Converts the picked Calendar to epoch milliseconds before handing it to the view model.
     */
    override fun onCalendarDateSelected(view: View, selectedCalendarDate: Calendar) {
        viewModelController?.viewModel?.setDate(selectedCalendarDate.timeInMillis)
    }

    override fun launchARPlayer(navigationData: ARPlayerNavigationData) {
        NavigationUtils.launchImmersivIO(navigationData, requireBaseActivity())
    }

    /**
     * Finds the launch source from the activity and this fragment, then lets VideoUtils decide how
     * to handle the next screen.
     */
    override fun handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen) {
        val launchVideoSource = VideoUtils.getLaunchVideoSource(requireBaseActivity(), this)
        VideoUtils.handleNextPlaybackScreenAuthenticationError(
            source = launchVideoSource,
            nextPlaybackScreen = nextPlaybackScreen,
        )
    }

    override fun navigateToManageFavourites(serializedData: String) {
        NavigationUtils.showManageFavourites(
            requireActivity(),
            analyticsContext,
            serializedData,
        )
    }
}
