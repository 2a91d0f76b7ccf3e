/*
 * Base for scoreboard screens: it builds a data binding supplied by the subclass and sets up two
 * lists, a horizontal strip of dates and a linear or grid list of events, and it handles the
 * navigation callbacks for deep links, events and league seasons. onCreateView inflates and
 * initialises the binding, binds the view model, lifecycle owner and refresh controller to it, and
 * then configures the events list and the dates list. The dates list watches eventDateList,
 * submits each new list and centres the first selected date. The events list restores the scroll
 * position saved in onDestroyView once items arrive, and it reports its scroll offset in dp to
 * refreshPageViewModelController.
 */
package ca.talveno.mobile.android.scoreboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.adapter.viewModelAdapter
import ca.talveno.mobile.android.common.fragment.BaseViewModelPageFragment
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utils.SavedScrollPosition
import ca.talveno.mobile.android.common.utils.addOnScrollListener
import ca.talveno.mobile.android.common.utils.requireBaseActivity
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.extensions.doOnItemRangeInserted
import ca.talveno.mobile.android.extensions.saveVerticalScrollPosition
import ca.talveno.mobile.android.scoreboard.adapter.ScoreboardAdapter
import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardEvent
import com.evtara.media.sdk.model.configuration.sports.EventIdentifier
import com.evtara.media.sdk.model.configuration.sports.LeagueSeasonIdentifier
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.viewmodel.scoreboard.BaseScoreboardViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.EventDateViewModel
import com.evtara.media.sdk.viewmodel.teamdetails.BaseScoreboardNavigationDelegate
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.pxToDp
import com.dralanor.coffeeshop.extensions.removeAllItemDecorators
import com.dralanor.coffeeshop.extensions.resInt
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.bindViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class BaseScoreBoardFragment<T : Page, ND : BaseScoreboardNavigationDelegate, VM : BaseScoreboardViewModel> :
    BaseViewModelPageFragment<T, ND, VM>(), BaseScoreboardNavigationDelegate {

    /**
     * Read in onCreateView after initBinding and in onDestroyView before destroyBinding, so it
     * must stay valid for that whole span.
     */
    protected abstract val events: RecyclerView
    protected abstract val dates: RecyclerView

    /**
     * Called first in onCreateView; its root becomes the fragment's view.
     */
    protected abstract fun inflateBinding(inflater: LayoutInflater): ViewDataBinding
    protected abstract fun initBinding(dataBinding: ViewDataBinding)
    /**
     * Runs after the scroll position is saved, because saving reads the events layout manager.
     */
    protected abstract fun destroyBinding()
    /**
     * Used only in the grid layout; when false, section rows take one column instead of the full
     * row.
     */
    protected open val areSectionsFullSpan: Boolean = true

    override fun navigateToDeepLink(deepLink: String) {
        NavigationUtils.navigateToDeepLink(requireContext(), deepLink)
    }

    override fun navigateToEventDetails(scoreboardEvent: ScoreboardEvent) {
        // Gives the event a section analytics context under parentAnalyticsContext, keyed by the
        // event id.
        NavigationUtils.navigateToSportTemplate(
            activity = requireBaseActivity(),
            analyticsContext = AnalyticsContext.SectionContext.RegularSectionContext(
                parentAnalyticsContext,
                scoreboardEvent.event.eventId
            ),
            identifier = EventIdentifier(scoreboardEvent.event.eventId, scoreboardEvent.league.datacrunchId, null, scoreboardEvent.event.homeCompetitorId, scoreboardEvent.event.awayCompetitorId),
        )
    }

    override fun navigateToLeagueSeason(scoreboardEvent: ScoreboardEvent) {
        // Unlike event details, this passes the fragment's own analyticsContext unchanged.
        NavigationUtils.navigateToSportTemplate(
            activity = requireBaseActivity(),
            analyticsContext = analyticsContext,
            identifier  = LeagueSeasonIdentifier(scoreboardEvent.league.datacrunchId, scoreboardEvent.event.eventId),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dataBinding = inflateBinding(inflater)
        initBinding(dataBinding)

        // The view model is null when viewModelController is absent, and the binding receives null
        // in that case.
        dataBinding.setVariables(
            viewModelController?.viewModel,
            viewLifecycleOwner,
            refreshPageViewModelController
        )

        // Both lists are set up only after initBinding, so that events and dates can be resolved.
        setupEvents(events)
        setupDates(dates)

        return dataBinding.root
    }

    override fun onDestroyView() {
        // Saved before destroyBinding, while the events RecyclerView can still be reached.
        saveScrollPosition()
        destroyBinding()
        super.onDestroyView()
    }

    private fun saveScrollPosition() {
        // GridLayoutManager extends LinearLayoutManager, so grid lists are saved too; if the cast
        // or the save yields null, the previous saved value is kept.
        savedScrollPosition = (events.layoutManager as? LinearLayoutManager)
            ?.saveVerticalScrollPosition() ?: return
    }

    /**
     * Scrolls the date strip horizontally so the item at selectedIndex is near the middle, using a
     * 28dp offset.
     */
    private fun scrollDateToCenter(recyclerView: RecyclerView, layoutManager: LinearLayoutManager, selectedIndex: Int) {
        val selectedView = layoutManager.findViewByPosition(selectedIndex)
        val viewWidthPx = 28.dpToPx
        val center = recyclerView.width / 2

        if (selectedView != null) {
            // Example: width 400px gives center 200; with the view at x=350 and 28dp equal to
            // 56px, the strip scrolls by 350-200+56=206px.
            recyclerView.smoothScrollBy(selectedView.x.toInt() - center + viewWidthPx, 0)
        } else {
            // If the item is not laid out, it is jumped to directly with its start placed width/2
            // minus 28dp from the left, for example 200-56=144px.
            layoutManager.scrollToPositionWithOffset(selectedIndex, recyclerView.width / 2 - viewWidthPx)
        }
    }

    private fun setupDates(dates: RecyclerView) {
        // With no animator, resubmitted date lists replace items without change animations.
        dates.itemAnimator = null
        val datesLinearLayoutManager = DatesLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        dates.layoutManager = datesLinearLayoutManager

        // Each date row's selected state follows its item's selected flag, so selector drawables
        // show the chosen day.
        dates.adapter = viewModelAdapter<EventDateViewModel>(
            viewLifecycleOwner,
            layoutMapper = { R.layout.view_scoreboard_date },
            onBindViewHolder = { viewHolder, position ->
                viewHolder.itemView.isSelected = getItem(position).selected
            }
        )

        dates.bindViewModel(
            viewModelController?.viewModel?.eventDateList
        )

        viewModelController?.viewModel?.eventDateList?.elements?.observe(
            viewLifecycleOwner
        ) { newList ->
            (dates.adapter as? ListAdapter<EventDateViewModel, *>)?.submitList(newList) {
                var selectedIndex : Int? = null

                newList.forEachIndexed { index, item ->
                    if (item.selected) {
                        // Keeps the first selected index only; with items 2 and 5 selected, 2 is
                        // centred.
                        selectedIndex = selectedIndex ?: index
                    }
                }

                // Center the selected date once the list is laid out
                selectedIndex?.let { newSelectedIndex ->
                    datesLinearLayoutManager.postIfLayoutIncomplete(dates) {
                        scrollDateToCenter(dates, datesLinearLayoutManager, newSelectedIndex)
                    }
                }
            }
        }
    }

    private fun setupEvents(events: RecyclerView) {
        // A value above 1 from this resource switches to a grid with that many columns.
        val spanCount = resInt(R.integer.scoreboard_span_count)

        val layoutManager: RecyclerView.LayoutManager
        val dividerSpacing: Int?
        val isTabletLayout: Boolean
        if (spanCount > 1) {
            // Passed to the adapter as gameItemHeight; in the linear layout it is null.
            dividerSpacing = 124.dpToPx
            layoutManager = GridLayoutManager(events.context, spanCount).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // A missing adapter gives -1, which matches neither check and falls
                        // through to the full row.
                        val viewType = events.adapter?.getItemViewType(position) ?: -1
                        // Single-span types are checked first; with spanCount 3 they take 1
                        // column, sections take 3 or 1, and everything else takes 3.
                        return when {
                            ScoreboardAdapter.isSingleSpan(viewType) -> 1
                            with(ScoreboardAdapter) { viewType.isSectionViewType } -> if (areSectionsFullSpan) spanCount else 1
                            else -> spanCount
                        }
                    }
                }
            }
            isTabletLayout = true
        } else {
            layoutManager = LinearLayoutManager(events.context)
            isTabletLayout = false
            dividerSpacing = null
        }

        events.layoutManager = layoutManager
        events.itemAnimator = ScoreboardItemAnimator()
        // Clears existing decorations so that only the decoration below is applied.
        events.removeAllItemDecorators()

        events.addItemDecoration(
            ScoreboardItemDecoration(
                context = requireContext(),
                isGridLayout = isTabletLayout,
                spanCount = spanCount
            )
        )

        // helper is null unless the concrete fragment implements ScoreboardSectionHelper.
        val eventsAdapter = ScoreboardAdapter(
            lifecycleOwner = viewLifecycleOwner,
            gameItemHeight = dividerSpacing,
            helper = this as? ScoreboardSectionHelper
        )

        // Restore the saved scroll position once items have been inserted
        val scrollPosition = savedScrollPosition
        // Restores only a real saved value, and waits for inserted items because scrolling an
        // empty list has no target position.
        if (scrollPosition is SavedScrollPosition.Value) {
            eventsAdapter.doOnItemRangeInserted {
                (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                    scrollPosition.position,
                    scrollPosition.offset,
                )
                // Resets the shared state so that a later view creation does not restore it again
                // unless onDestroyView saves a new one.
                savedScrollPosition = SavedScrollPosition.NotSet
            }
        }

        events.adapter = eventsAdapter

        // Tied to viewLifecycleOwner; the offset goes from px to dp, so 300px at density 2 is
        // reported as 150.
        events.addOnScrollListener(viewLifecycleOwner) { recyclerView, _, _ ->
            refreshPageViewModelController.setScrollPosition(recyclerView.computeVerticalScrollOffset().toFloat().pxToDp)
        }
    }
}
