/*
 * Hosts a Material bottom sheet that shows a grid of leagues and a second grid of one group's
 * leagues, crossfading between the two. configure collects drawer content from the view model, and
 * each emission calls bindDrawerContent, which rebuilds both RecyclerViews. The column count is
 * taken from the measured width, and a list view model is then bound to each grid. Peek height is
 * summed from the stored bottom margin, any ad slot height and the visibility of showcased events,
 * so onApplyWindowInsets should run before the grids bind. show, reset and a slide callback drive
 * the sheet state, and forceDarkTheme re-themes the backgrounds and adapters.
 */
package ca.talveno.mobile.android.main.activity

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.accessibility.AccessibilityManager
import android.view.animation.AccelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.binding.ImageViewModelBinder
import ca.talveno.mobile.android.common.binding.ListBinding
import ca.talveno.mobile.android.common.utils.BottomSheetListener
import ca.talveno.mobile.android.common.utils.crossfadeWith
import ca.talveno.mobile.android.common.utils.resetAdapter
import ca.talveno.mobile.android.common.utils.withNightModeConfiguration
import ca.talveno.mobile.android.common.view.VerticalGridItemDecorator
import ca.talveno.mobile.android.databinding.ViewLeaguesBottomSheetBinding
import ca.talveno.mobile.android.extensions.isTalkBackEnabled
import ca.talveno.mobile.android.main.adapter.LeaguesAdapter

import com.evtara.media.ads.BMAdSlots
import com.evtara.media.sdk.usecase.viewdata.AdInsertionConfiguration
import com.evtara.media.sdk.viewmodel.floatingbar.LeagueFloatingBarDrawerContent
import com.evtara.media.sdk.viewmodel.leagues.LeagueAdListItemViewModel
import com.evtara.media.sdk.viewmodel.leagues.LeaguesViewModel
import com.evtara.media.sdk.viewmodel.leagues.LeaguesViewModelController
import com.evtara.media.sdk.viewmodel.leagues.ShowcasedEventsViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.removeAllItemDecorators
import com.dralanor.coffeeshop.extensions.resColor
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.coffeeshop.extensions.resDrawable
import com.dralanor.coffeeshop.extensions.setPaddingBottom
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Custom view whose behavior is looked up from its own layout params, so it must sit as a direct
 * child of a CoordinatorLayout that assigns a BottomSheetBehavior.
 */
class LeaguesBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout's children become children of this
     * ConstraintLayout.
     */
    private val binding: ViewLeaguesBottomSheetBinding = ViewLeaguesBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: BottomSheetListener? = null
    private var viewModelController: LeaguesViewModelController? = null
    /**
     * When true, setupBottomSheet leaves the state alone. show sets it when called before attach,
     * so the expanded state it requests survives the later onAttachedToWindow.
     */
    private var startHidden = false
    /**
     * Only its non-null status is read: it makes onApplyWindowInsets apply padding once.
     */
    private var lastInsets: WindowInsets? = null
    /**
     * Read when a grid view model is created, so a margin stored after that point does not reach
     * the peek height.
     */
    private var bottomMargin: Int = 0
    private var gridViewModel: ListViewModel<*>? = null
    private var leaguesAdapter: LeaguesAdapter? = null
    private var groupDetailsAdapter: LeaguesAdapter? = null
    /**
     * setupBottomSheet runs from both onAttachedToWindow and bindDrawerContent; this flag keeps
     * the slide callback from being registered more than once.
     */
    private var sheetCallbackAdded = false
    /**
     * Bumped on every grid elements emission. Showcased-events observers from earlier emissions
     * compare against it and stop touching the peek height.
     */
    private var peekHeightGeneration = 0
    private var accessibilityListenersAdded = false

    internal var isForceDarkTheme = false
        private set

    /**
     * Lazy because BottomSheetBehavior.from throws unless the layout params carry a behavior,
     * which is not yet true during construction and init.
     */
    val behavior: BottomSheetBehavior<*> by lazy { BottomSheetBehavior.from(this) }
    private val contentView: View = binding.content
    /**
     * Sheet state captured by reset(true) when the sheet was not hidden. A non-null value makes
     * show skip its full reset, and show clears it afterwards.
     */
    private var savedPeekState: Int? = null
    /**
     * Tile scaled up by navigateToGroupDetails; navigateBackToLeagues restores its scale and drops
     * it.
     */
    private var originView: View? = null
    private val accessibilityManager by lazy {
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }

    fun getContent(): View = contentView

    /**
     * skipCollapsed makes a downward drag from expanded go straight to hidden, and ignoring the
     * gesture inset keeps the system gesture area out of the peek height.
     */
    private fun setupBottomSheet() {
        addSheetCallback()
        if (!startHidden) {
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        behavior.isGestureInsetBottomIgnored = true
    }

    /**
     * Collapsed counts as open, while dragging and settling count as neither open nor hidden here.
     */
    fun isOpen(): Boolean {
        return behavior.state == BottomSheetBehavior.STATE_EXPANDED ||
            behavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED ||
            behavior.state == BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * A detached sheet reports hidden whatever its behavior state is.
     */
    fun isHidden(): Boolean {
        return behavior.state == BottomSheetBehavior.STATE_HIDDEN || !isAttachedToWindow
    }

    /**
     * Applies the light theme at construction. The controller and adapters are still null, so only
     * the backgrounds and the back/group-name colors are set.
     */
    init {
        forceDarkTheme(false)
    }

    private fun addSheetCallback() {
        if (sheetCallbackAdded) return
        sheetCallbackAdded = true
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Reset on every state change, so each settle can notify at most once.
            var hiddenNotified = false
            // Cleared on a state change, so the first onSlide after it only records a baseline.
            private var lastSlideOffset: Float? = null

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                hiddenNotified = false
                lastSlideOffset = null
            }

            // Notifies the listener once when the settling sheet slides down past half of its hidden range
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Offsets run from -1 (hidden) through 0 (peek) to 1 (expanded). For example, -0.3
                // then -0.6 while settling notifies, and a following -0.8 does not.
                lastSlideOffset?.let {
                    if (slideOffset < it) {
                        if (slideOffset <= -0.5 && behavior.state == BottomSheetBehavior.STATE_SETTLING) {
                            if (!hiddenNotified) {
                                hiddenNotified = true
                                listener?.onBottomSheetHidden()
                            }
                        }
                    }
                }
                lastSlideOffset = slideOffset
            }
        })
    }

    /**
     * Runs for each drawer content emission and replaces both adapters and both list bindings. A
     * null content binds grids without ads.
     */
    internal fun bindDrawerContent(
        lifecycleOwner: LifecycleOwner,
        viewModelController: LeaguesViewModelController,
        drawerContent: LeagueFloatingBarDrawerContent?,
    ) {
        // The first ad info entry becomes the section tag; it is null when the content is null or
        // the list is empty.
        val adInfo = drawerContent?.adInfo?.firstOrNull()
        val defaultAdUnit = drawerContent?.defaultAdUnit
        val adSectionTag = adInfo
        val adInsertionConfiguration = drawerContent?.adInsertionConfiguration

        // Only with an ad insertion configuration is the grid kept in gridViewModel and observed
        // for peek height. Without one, a grid with an empty configuration is returned and the
        // peek height is not recomputed from its items.
        fun createGridViewModel(viewModelController: LeaguesViewModelController, adInsertionConfiguration: AdInsertionConfiguration? = null, columnCount: Int): ListViewModel<*> {
            val leaguesViewModel = viewModelController.viewModel
            return if (adInsertionConfiguration != null) {
                leaguesViewModel.grid(columnCount, adInsertionConfiguration).also {
                    gridViewModel = it
                    observeGridElements(bottomMargin, lifecycleOwner, it)
                }
            } else {
                viewModelController.viewModel.grid(columnCount, AdInsertionConfiguration(emptyList()))
            }
        }

        // columnCount is unused; the group's league list comes straight from the view model.
        fun getGroupDetailsLeagues(viewModelController: LeaguesViewModelController, columnCount: Int): ListViewModel<*> {
            return viewModelController.viewModel.groupDetails.leagues
        }

        // Shared by both lists, so scrolling either one sets the elevation of both headers.
        val onScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateHeaderElevation(recyclerView.computeVerticalScrollOffset())
            }
        }

        leaguesAdapter = setupLeaguesRecyclerView(
            recyclerView = binding.leaguesContainer.leaguesRecyclerView,
            lifecycleOwner = lifecycleOwner,
            scrollListener = onScrollListener,
            adSectionTag = adSectionTag,
            defaultAdUnit = defaultAdUnit,
            gridViewModelCreator = { columnCount -> createGridViewModel(viewModelController, adInsertionConfiguration, columnCount) },
        )

        groupDetailsAdapter = setupLeaguesRecyclerView(
            recyclerView = binding.groupDetailsContainer.groupDetailsLeaguesRecyclerView,
            lifecycleOwner = lifecycleOwner,
            scrollListener = onScrollListener,
            adSectionTag = adSectionTag,
            defaultAdUnit = defaultAdUnit,
            gridViewModelCreator = { columnCount -> getGroupDetailsLeagues(viewModelController, columnCount) },
        )

        // When detached, onAttachedToWindow performs this setup instead.
        if (isAttachedToWindow && isHidden()) {
            setupBottomSheet()
        }
        // Lets the behavior adjust its siblings' accessibility importance as the sheet expands and
        // hides.
        behavior.setUpdateImportantForAccessibilityOnSiblings(true)
    }

    private fun observeGridElements(bottomMargin: Int, lifecycleOwner: LifecycleOwner, gridViewModel: ListViewModel<ListItemViewModel>) {
        gridViewModel.elements.observe(lifecycleOwner) { defaultLeagues ->
            updatePeekHeightForItems(bottomMargin, lifecycleOwner, defaultLeagues)
        }
    }

    /**
     * The column count needs a real width. If the list is already laid out, the grid binds at
     * once; otherwise binding waits for the next layout change. Either way the adapter is returned
     * straight away.
     */
    private fun setupLeaguesRecyclerView(
        recyclerView: RecyclerView,
        lifecycleOwner: LifecycleOwner,
        scrollListener: RecyclerView.OnScrollListener,
        adSectionTag: String?,
        defaultAdUnit: String?,
        gridViewModelCreator: (columnCount: Int) -> ListViewModel<*>,
    ): LeaguesAdapter {
        // This is 0 before the first layout, and the adapter keeps whatever value it gets here.
        val recyclerViewWidth = recyclerView.width - recyclerView.paddingLeft - recyclerView.paddingRight
        val leaguesAdapter = LeaguesAdapter(
            lifecycleOwner,
            defaultAdUnit,
            adSectionTag,
            recyclerViewWidth,
            recyclerView.context,
            {
                // Item callback from the adapter; it opens the sheet fully.
                expandSheet()
            },
        )
        recyclerView.apply {
            adapter = leaguesAdapter
            // A list that is laid out with no pending layout request has a current width.
            if (isLaidOut && !isLayoutRequested) {
                val columnCount = calculateColumnCount(width)
                // Cleared first so that rebinding on each drawer emission does not stack spacing
                // decorators.
                removeAllItemDecorators()
                addItemDecoration(VerticalGridItemDecorator(ITEM_SPACING, columnCount))

                val gridLayoutManager = GridLayoutManager(recyclerView.context, columnCount)
                // League tiles take one cell, and every other supported row spans the full width.
                // With 4 columns, an ad row takes 4 spans and a league tile takes 1.
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val viewType = try {
                            leaguesAdapter.getItemViewType(position)
                        } catch (e: Throwable) {
                            // If the adapter cannot resolve a type for the position, it falls back
                            // to one cell.
                            return 1
                        }
                        return when (viewType) {
                            R.layout.view_league_item -> 1
                            R.layout.view_leagues_ad_item,
                            R.layout.view_event_item,
                            R.layout.view_favourites_header,
                            R.layout.view_favourites_divider,
                            R.layout.view_search_text_input,
                            R.layout.view_recommendations_header,
                            R.layout.view_search_empty,
                            -> columnCount
                            else -> throw IllegalStateException("Unsupported view type $viewType")
                        }
                    }
                }
                layoutManager = gridLayoutManager
                ListBinding.bindList(this, gridViewModelCreator(columnCount), LifecycleOwnerWrapper(lifecycleOwner))
            } else {
                // A one-shot listener that removes itself so the grid is built only once per bind.
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        v.removeOnLayoutChangeListener(this)
                        val columnCount = calculateColumnCount(width)
                        removeAllItemDecorators()
                        addItemDecoration(VerticalGridItemDecorator(ITEM_SPACING, columnCount))
                        val gridLayoutManager = GridLayoutManager(recyclerView.context, columnCount)
                        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                val viewType = try {
                                    leaguesAdapter.getItemViewType(position)
                                } catch (e: Throwable) {
                                    return 1
                                }
                                return when (viewType) {
                                    R.layout.view_league_item -> 1
                                    R.layout.view_leagues_ad_item,
                                    R.layout.view_event_item,
                                    R.layout.view_favourites_header,
                                    R.layout.view_favourites_divider,
                                    R.layout.view_search_text_input,
                                    R.layout.view_recommendations_header,
                                    R.layout.view_search_empty,
                                    -> columnCount
                                    else -> throw IllegalStateException("Unsupported view type $viewType")
                                }
                            }
                        }
                        layoutManager = gridLayoutManager
                        ListBinding.bindList(this@apply, gridViewModelCreator(columnCount), LifecycleOwnerWrapper(lifecycleOwner))
                        // A layout asked for during this layout pass is dropped: the grid asks again after it.
                        post { requestLayout() }
                    }
                })
            }
            // Replaces listeners from earlier binds, so only the current shared listener updates
            // the headers.
            clearOnScrollListeners()
            addOnScrollListener(scrollListener)
        }
        return leaguesAdapter
    }

    /**
     * Ramps header elevation over the first 16 px of scroll. An offset of 8 gives a progress of
     * 0.5 and half of 3 dp; 16 or more gives the full 3 dp.
     */
    private fun updateHeaderElevation(scrollOffset: Int) {
        val maxElevationDp = 3.dpToPx
        val startScrollThreshold = 16
        val progress = scrollOffset.coerceAtMost(startScrollThreshold) / startScrollThreshold.toFloat()
        val elevation = maxElevationDp * progress

        binding.leaguesContainer.leaguesHeader.elevation = elevation
        binding.groupDetailsContainer.groupDetailsHeader.elevation = elevation
    }

    /**
     * Peek height is the bottom margin, plus the first ad item's slot height and spacing, plus the
     * base peek dimension. With no ad item, or with a slot that has no size, the ad part is 0.
     */
    private fun updatePeekHeightForItems(bottomMargin: Int, lifecycleOwner: LifecycleOwner, listItems: List<ListItemViewModel>) {
        val adListItemViewModel = listItems.firstOrNull { it is LeagueAdListItemViewModel } as? LeagueAdListItemViewModel
        val gamAdSizeForSlotName = adListItemViewModel?.slotName?.let { BMAdSlots.getGAMAdSizeForSlotName(it) }
        val adHeight = if (gamAdSizeForSlotName != null) {
            gamAdSizeForSlotName.getHeightInPixels(context) + ITEM_SPACING
        } else {
            0
        }
        val peekHeight = bottomMargin + adHeight + resDimen(R.dimen.leagues_bottom_sheet_peek_height)
        // Captured so that only observers from this emission may set the peek height.
        val generation = ++peekHeightGeneration
        val showcasedEventsViewModel = listItems.firstOrNull { it is ShowcasedEventsViewModel } as? ShowcasedEventsViewModel
        if (showcasedEventsViewModel != null) {
            // Each change in visibility recomputes the peek height on top of the base value
            // captured above.
            showcasedEventsViewModel.hidden.observe(lifecycleOwner) { isHidden ->
                if (generation == peekHeightGeneration) {
                    updatePeekHeightForEvents(peekHeight, isHidden)
                }
            }
        } else {
            behavior.peekHeight = peekHeight
        }
    }

    /**
     * Hidden events add nothing; visible ones add their height, their bottom margin and one item
     * spacing.
     */
    private fun updatePeekHeightForEvents(peekHeight: Int, isHidden: Boolean) {
        val eventHeight = if (isHidden) {
            0
        } else {
            resDimen(R.dimen.events_height) + resDimen(R.dimen.events_bottom_margin) + ITEM_SPACING
        }
        behavior.peekHeight = peekHeight + eventHeight
    }

    /**
     * For example, a width of 1080 with a padding of 16 and an item size of 200 gives
     * (1080-32)/(32+200) = 4. A zero or too-small width yields 0 or less, so 4 is used.
     */
    private fun calculateColumnCount(recyclerViewWidth: Int): Int {
        val padding = resDimen(R.dimen.leagues_bottom_sheet_recycler_view_horizontal_padding)
        val itemSize = resDimen(R.dimen.leagues_bottom_sheet_item_size)
        val columnCount = (recyclerViewWidth - padding * 2) / (padding * 2 + itemSize)
        return if (columnCount > 0) columnCount else 4
    }

    /**
     * Collection runs in the owner's lifecycleScope until that scope ends. The cast requires the
     * controller's view model to be a LeaguesViewModel.
     */
    fun configure(viewModelController: LeaguesViewModelController, lifecycleOwner: LifecycleOwner) {
        this.viewModelController = viewModelController
        lifecycleOwner.lifecycleScope.launch {
            val viewModel = viewModelController.viewModel as LeaguesViewModel
            viewModel.drawerContent.collect(object : FlowCollector<LeagueFloatingBarDrawerContent> {
                override suspend fun emit(value: LeagueFloatingBarDrawerContent) {
                    onDrawerContent(value)
                }

                fun onDrawerContent(content: LeagueFloatingBarDrawerContent) {
                    bindDrawerContent(lifecycleOwner, viewModelController, content)
                    // Reapplied so that the newly created adapters get the themed context and the
                    // controller gets the current flag.
                    forceDarkTheme(isForceDarkTheme)
                }
            })
        }
    }

    private fun expandSheet() {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Builds a context with the requested night mode and takes backgrounds and colors from it. The
     * flag is stored so later drawer emissions can reapply it.
     */
    fun forceDarkTheme(forceDarkTheme: Boolean) {
        isForceDarkTheme = forceDarkTheme
        val themedContext = context.withNightModeConfiguration(forceDarkTheme)

        viewModelController?.isDark()?.let { isDark ->
            isDark.value = forceDarkTheme
        }

        binding.content.background = themedContext.resDrawable(R.drawable.background_league_bottom_sheet)
        binding.groupDetailsContainer.root.background = themedContext.resDrawable(R.drawable.background_league_bottom_sheet)
        ImageViewModelBinder.setTint(
            binding.groupDetailsContainer.back,
            themedContext.resColor(R.color.quinaryButtonColor),
        )
        binding.groupDetailsContainer.groupName.setTextColor(themedContext.resColor(R.color.primaryTextColor))

        // Adapters are null until the first bindDrawerContent, so before then only the views are
        // re-themed.
        sequenceOf(leaguesAdapter, groupDetailsAdapter).forEach { adapter ->
            adapter?.apply {
                this.context = themedContext
            }
        }

        sequenceOf(
            binding.leaguesContainer.leaguesRecyclerView,
            binding.groupDetailsContainer.groupDetailsLeaguesRecyclerView,
        ).forEach { recyclerView ->
            recyclerView.resetAdapter()
        }
    }

    fun navigateToGroupDetails(view: Any?) {
        binding.leaguesContainer.leaguesRecyclerView.isNestedScrollingEnabled = false
        binding.leaguesContainer.root.crossfadeWith(binding.groupDetailsContainer.root, AccelerateInterpolator())
        // The cast requires a non-null View.
        val originView = view as View
        // Scales the tapped tile to 3x while the containers crossfade; navigateBackToLeagues
        // resets the scale without animating.
        originView.animate()
            .scaleX(3f)
            .scaleY(3f)
            .setInterpolator(AccelerateInterpolator())
            .start()
        this.originView = originView
    }

    fun navigateBackToLeagues() {
        // Does nothing when the leagues grid is already shown, so the scale and nested scrolling
        // are left untouched.
        if (binding.leaguesContainer.root.visibility == View.VISIBLE) return
        originView?.apply {
            scaleX = 1f
            scaleY = 1f
        }
        originView = null
        binding.leaguesContainer.leaguesRecyclerView.isNestedScrollingEnabled = true
        binding.groupDetailsContainer.root.crossfadeWith(binding.leaguesContainer.root, AccelerateInterpolator())
    }

    /**
     * Only the first call has any effect. Later insets and margins are ignored, so the padding and
     * stored bottomMargin stay as first applied.
     */
    fun onApplyWindowInsets(bottomMargin: Int, insets: WindowInsets) {
        if (lastInsets != null) {
            return
        }
        val topInset = WindowInsetsCompat.toWindowInsetsCompat(insets).getInsets(WindowInsetsCompat.Type.statusBars()).top
        // Bottom padding clears the bottom navigation, the caller's margin and an extra 16 dp, so
        // the last rows can scroll above them.
        val rbh = resDimen(R.dimen.bottom_nav_height_with_margin) + bottomMargin + EXTRA_BOTTOM_PADDING
        binding.leaguesContainer.leaguesRecyclerView.setPaddingBottom(rbh)
        binding.groupDetailsContainer.groupDetailsLeaguesRecyclerView.setPaddingBottom(rbh)
        // Top padding equals the status bar inset; the other sides keep their current padding.
        setPadding(paddingLeft, topInset, paddingRight, paddingBottom)

        lastInsets = insets
        this.bottomMargin = bottomMargin
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupBottomSheet()
    }

    /**
     * With false, the search is cleared, any saved state is dropped and the group details are
     * left. With true, the current non-hidden state is kept for show. Both paths then hide the
     * sheet, scroll the lists to the top and dismiss the keyboard.
     */
    fun reset(savePreviousState: Boolean) {
        if (!savePreviousState) {
            viewModelController?.viewModel?.resetSearch()
            savedPeekState = null
            navigateBackToLeagues()
        } else {
            // Stays null when the sheet was already hidden, so a later show performs a full reset.
            savedPeekState = behavior.state.takeIf { behavior.state != BottomSheetBehavior.STATE_HIDDEN }
        }

        // Cleared so the next setupBottomSheet hides the sheet again.
        startHidden = false
        behavior.state = BottomSheetBehavior.STATE_HIDDEN

        binding.leaguesContainer.leaguesRecyclerView.scrollToPosition(0)
        binding.groupDetailsContainer.groupDetailsLeaguesRecyclerView.scrollToPosition(0)

        // Searches the leagues list's current children by tag, so each result is null when that
        // row is not attached.
        val eventsRecyclerView = binding.leaguesContainer.leaguesRecyclerView.findViewWithTag<RecyclerView>("EVENTS_RECYCLER_VIEW_TAG")
        val searchInputView = binding.leaguesContainer.leaguesRecyclerView.findViewWithTag<EditText>("SEARCH_INPUT_VIEW_TAG")
        searchInputView?.apply {
            clearFocus()
            val imm = this@LeaguesBottomSheet.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(windowToken, 0)
        }

        eventsRecyclerView?.scrollToPosition(0)
    }

    /**
     * Switches the containers without a crossfade. The return value comes from the bundle, and
     * saveState always writes true for it.
     */
    fun restoreState(bundle: Bundle): Boolean {
        if (bundle.getBoolean("isShowingGroupDetails", false)) {
            binding.leaguesContainer.root.visibility = View.GONE
            binding.groupDetailsContainer.root.visibility = View.VISIBLE
        }
        return bundle.getBoolean("navigatedFromBottomSheet", false)
    }

    /**
     * Records whether group details were visible, for restoreState.
     */
    fun saveState() = Bundle().apply {
        putBoolean("isShowingGroupDetails", isShowingGroupDetails())
        putBoolean("navigatedFromBottomSheet", true)
    }

    fun setListener(listener: BottomSheetListener?) {
        this.listener = listener
    }

    /**
     * Feeds the data-binding variables of the inflated layout.
     */
    fun setViewModel(viewModel: LeaguesViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        binding.viewModel = viewModel
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
    }

    /**
     * Without a saved state, the sheet is reset and hidden before it expands. When called before
     * attach, startHidden keeps onAttachedToWindow from hiding it again.
     */
    fun show() {
        if (savedPeekState == null) {
            reset(false)
        }
        startHidden = !isAttachedToWindow
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        savedPeekState = null
        // The first call registers accessibility listeners that expand the sheet when TalkBack
        // state changes.
        if (!accessibilityListenersAdded) {
            accessibilityListenersAdded = true
            // Both listeners hold this sheet and are added once per instance.
            accessibilityManager.addAccessibilityStateChangeListener { enabled ->
                onAccessibilityStateChanged(sheet = this, enabled)
            }
            accessibilityManager.addTouchExplorationStateChangeListener { enabled ->
                onTouchExplorationStateChanged(sheet = this, enabled)
            }
        }
        // Runs only after configure has stored a controller.
        viewModelController?.onVisible()
    }

    /**
     * Requires the root of the binding and the group details container to both be visible.
     */
    fun isShowingGroupDetails(): Boolean {
        return binding.root.isVisible && binding.groupDetailsContainer.root.isVisible
    }

    /**
     * Expands only a sheet that is not hidden, so turning on TalkBack does not bring up a hidden
     * sheet.
     */
    private fun expandForTalkBack() {
        if (accessibilityManager.isTalkBackEnabled && behavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            expandSheet()
        }
    }

    companion object {
        /**
         * Converted to pixels once and shared by the decorators, the ad height and the event
         * height.
         */
        private val ITEM_SPACING = 10.dpToPx
        private val EXTRA_BOTTOM_PADDING = 16.dpToPx

        /**
         * Both state callbacks ignore the passed flag and re-check TalkBack themselves.
         */
        private fun onAccessibilityStateChanged(sheet: LeaguesBottomSheet, enabled: Boolean) {
            sheet.expandForTalkBack()
        }

        private fun onTouchExplorationStateChanged(sheet: LeaguesBottomSheet, enabled: Boolean) {
            sheet.expandForTalkBack()
        }
    }
}
