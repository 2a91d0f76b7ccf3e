/*
 * Runs the scoreboard screen: it lazily builds a view model controller from the page URL, wires
 * the reorder list adapter and the floating filter bar, and observes view model streams for tapped
 * sections, the event date list and date selection blocking. When the date list's content changes,
 * it arms a one-shot observer on the events adapter, unless a saved scroll position exists. The
 * first item insertion or removal then disarms the observer and posts a scroll of the events list
 * to the top. onDestroyView disarms the observer and clears the retained fields.
 */
package ca.talveno.mobile.android.scoreboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.calendar.OnCalendarDateSelectedListener
import ca.talveno.mobile.android.common.floatingbar.FloatingBarManager
import ca.talveno.mobile.android.common.floatingbar.ScoreboardFiltersFloatingBarManager
import ca.talveno.mobile.android.common.utils.SavedScrollPosition
import ca.talveno.mobile.android.common.utils.setDynamicBottomPaddingWithInsets
import ca.talveno.mobile.android.scoreboard.adapter.ScoreboardEventAdapter
import ca.talveno.mobile.android.ui.SportsInsets
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.floatingBarBottomPadding
import com.airbnb.lottie.LottieComposition
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.helper.viewmodel.ListItemDiffUtils
import com.evtara.media.sdk.model.configuration.navigation.page.ScoreboardPage
import com.evtara.media.sdk.viewmodel.common.BaseViewModelController
import com.evtara.media.sdk.viewmodel.floatingbar.FloatingBarViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardNavigationData
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardNavigationDelegate
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardViewModelController
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ScoreboardFragment: CalendarScoreBoardFragment<ScoreboardPage>(), ScoreboardNavigationDelegate, OnCalendarDateSelectedListener, ScoreboardSectionHelper {
    override val classTag = "ScoreboardFragment"

    override var collapseGrayArrowComposition: LottieComposition? = null

    override var clickedSectionComparableId: String? = null

    /**
     * The observer is unregistered before super.onDestroyView because it reaches the adapter
     * through binding.
     */
    override fun onDestroyView() {
        clickedSectionComparableId = null
        collapseGrayArrowComposition = null
        scrollAdapterDataObserver.unregisterObserver()
        super.onDestroyView()
    }

    /**
     * The registered flag guards both directions, because adding an observer that is already
     * registered makes the adapter's observable throw IllegalStateException, and removing an
     * unknown one throws too.
     */
    private val scrollAdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        private var registered = false

        // This is a getter, so each register or unregister call reads the events adapter current
        // at that moment rather than one captured earlier.
        private val eventsAdapter get() = binding?.events?.adapter

        // Only inserts and removals trigger the scroll; item changes and moves leave the observer
        // armed until a later insert or removal.
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            unregisterObserver()
            scheduleScrollToTop()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            unregisterObserver()
            scheduleScrollToTop()
        }

        fun registerObserver() {
            if (!registered) {
                registered = true
                eventsAdapter?.registerAdapterDataObserver(this)
            }
        }

        fun unregisterObserver() {
            if (registered) {
                eventsAdapter?.unregisterAdapterDataObserver(this)
                registered = false
            }
        }
    }

    /**
     * Posting defers the scroll to a later main-thread message, after the adapter change that
     * triggered it has been dispatched.
     */
    private fun scheduleScrollToTop() {
        events.post(this::scrollEventsToTop)
    }

    private fun registerScrollObserver() {
        // A restored scroll position takes priority, so no scroll to top is armed while one is
        // saved.
        if (savedScrollPosition is SavedScrollPosition.Value) return

        scrollAdapterDataObserver.registerObserver()
    }

    /**
     * Kotlin lazy builds the controller on first access, so the pageData URL is read at that point
     * and not when the fragment is constructed.
     */
    private val lazyViewModelController = lazy { createViewModelController() }

    override val viewModelController: BaseViewModelController<ScoreboardNavigationDelegate, ScoreboardViewModel>
        get() = lazyViewModelController.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val viewModel = viewModelController.viewModel

        binding?.scoreboardReorderList?.adapter = ScoreboardEventAdapter(viewLifecycleOwner, viewModel)

        viewModel.sectionTappedComparableId.observe(viewLifecycleOwner, ::handleSectionTapped)
        viewModel.eventDateList.elements.observe(viewLifecycleOwner, ::onEventDateListChanged)

        val manager: FloatingBarManager<FloatingBarViewModel> = ScoreboardFiltersFloatingBarManager(requireContext(),
            viewLifecycleOwner.lifecycleScope,
            viewModel)
        viewLifecycleOwner.lifecycle.addObserver(manager)
        manager.attachToRecyclerView(requireBinding.events)

        requireBinding.filterView.setContent { filterViewContent() }

        viewModel.dateSelectionBlockerPublisher.observe(viewLifecycleOwner, ::updateFilterAccessibility)

        // The same pixel padding, derived from screen density, goes to both lists so their last
        // items can scroll clear of the floating bar.
        val floatingBarPaddingPx = SportsInsets.floatingBarPaddingPx(resources.displayMetrics.density)
        requireBinding.events.setDynamicBottomPaddingWithInsets(viewLifecycleOwner, isModal, additionalPadding = floatingBarPaddingPx)
        requireBinding.scoreboardReorderList.setDynamicBottomPaddingWithInsets(viewLifecycleOwner, isModal, additionalPadding = floatingBarPaddingPx)

        return view
    }

    /**
     * The page URL is wrapped in ScoreboardNavigationData and encoded to a JSON string for the
     * controller; without pageData the URL is null.
     */
    private fun createViewModelController() =
            getViewModelController(
                ScoreboardViewModelController::class,
                JsonParserFactory.navigation.encodeToString(ScoreboardNavigationData.serializer(), ScoreboardNavigationData(pageData?.url)),
            )

    private fun handleSectionTapped(it: String) {
        clickedSectionComparableId = it
    }

    /**
     * Only a real content change arms the scroll. For example, if the dates adapter shows an empty
     * list and the new list has items, the lists differ and the observer is registered. If the
     * dates adapter is not a ListAdapter, the cast yields null and nothing happens.
     */
    private fun onEventDateListChanged(newList: List<ListItemViewModel>) {
        val currentList = (dates.adapter as? ListAdapter<ListItemViewModel, *>)?.currentList
        if (currentList != null && !ListItemDiffUtils.haveTheSameContent(currentList, newList)) {
            registerScrollObserver()
        }
    }

    @Composable
    private fun filterViewContent() = SportsTheme(largeInsets = true) {
        val viewModel = viewModelController.viewModel.floatingBarViewModel
        // Without a floating bar view model the filter area composes nothing.
        if (viewModel != null) {
            ScoreboardFilterView(
                viewModel = viewModel,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = SportsTheme.insets.floatingBarBottomPadding(-8.dp)),
            )
        }
    }

    private fun updateFilterAccessibility(accessible: Boolean) {
        // While date selection is blocked, NO_HIDE_DESCENDANTS hides the filter view, the date
        // container and all their children from accessibility services.
        val mode = if (accessible) View.IMPORTANT_FOR_ACCESSIBILITY_AUTO else View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        requireBinding.filterView.importantForAccessibility = mode
        requireBinding.dateContainer.importantForAccessibility = mode
    }

    /**
     * The safe call makes the posted scroll do nothing if the view has been destroyed before the
     * runnable runs.
     */
    private fun scrollEventsToTop() {
        binding?.events?.scrollToPosition(0)
    }

    companion object {
        fun createInstance() = ScoreboardFragment()
    }

}
