/*
 * Shows a grid of favourite options with a draggable bottom sheet of chosen favourites below it,
 * and keeps the sheet's state in step with the view model's floating panel. Sheet movement goes
 * through FavouriteSheetCallback, which passes the slide offset to the adapter, decoration and
 * touch callback and flips the list between a horizontal strip and a vertical list. Panel changes
 * flow back through observeFloatingPanel to set the sheet state. setupFavouriteBottomSheet must
 * run before any step that reads the lateinit bottomSheetBehavior. In onboarding mode, a Done
 * button and extra peek height are added.
 */
package ca.talveno.mobile.android.favourites

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.activity.BaseViewModelActivity
import ca.talveno.mobile.android.common.adapter.viewModelAdapter
import ca.talveno.mobile.android.common.utils.fade
import ca.talveno.mobile.android.common.utils.extraSerializedData
import ca.talveno.mobile.android.common.utils.setLightNavigationBar
import ca.talveno.mobile.android.common.utils.addOnScrollListener
import ca.talveno.mobile.android.common.view.HorizontalLinearItemDecorator
import ca.talveno.mobile.android.common.view.ScrollingEnabledRecyclerView
import ca.talveno.mobile.android.databinding.ActivityManageFavouritesBinding
import ca.talveno.mobile.android.databinding.ViewManageFavouritesBottomSheetGridCellBinding
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.components.SportsTopAppBar
import com.evtara.media.sdk.extensions.lerp
import com.evtara.media.sdk.extensions.observe
import com.evtara.media.sdk.extensions.observeFirst
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.viewmodel.favourites.ManageFavouritesNavigationDelegate
import com.evtara.media.sdk.viewmodel.favourites.ManageFavouritesViewModel
import com.evtara.media.sdk.viewmodel.favourites.ManageFavouritesViewModelController
import com.evtara.media.sdk.viewmodel.favourites.components.FavouriteGridHeaderViewModel
import com.evtara.media.sdk.viewmodel.favourites.components.FavouriteGridItemViewModel
import com.evtara.media.sdk.viewmodel.favourites.components.TeamFavouriteGridItemViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.dpToPxFloat
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.coffeeshop.extensions.setPaddingBottom
import com.dralanor.coffeeshop.extensions.setPaddingHorizontal
import com.dralanor.coffeeshop.util.screen.DimenUtils
import com.dralanor.coffeeshop.util.view.ViewHelper
import com.dralanor.trikot.streams.reactive.skip
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter
import com.dralanor.trikot.viewmodels.bindAction
import kotlin.math.max
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

class FavouriteSportsActivity :
    BaseViewModelActivity<ManageFavouritesNavigationDelegate, ManageFavouritesViewModel>(),
    ManageFavouritesNavigationDelegate {

    /**
     * Extra peek height in pixels; getPeekHeight adds it only when the view model is in onboarding
     * mode.
     */
    private val onboardingPeekHeight: Int = 70.dpToPx

    /**
     * Kept as one instance so onPanelHiddenChanged can cancel the same runnable it posted with
     * postDelayed.
     */
    private val collapseRunnable = Runnable { collapseAndHidePanel() }

    /**
     * Clears isHideable before collapsing so the sheet cannot be swiped away. It gives the options
     * grid a bottom padding equal to the peek height so its last row clears the sheet, then tells
     * the panel it is not expanded.
     */
    private fun collapseAndHidePanel() {
        val sheetBehavior = bottomSheetBehavior
        sheetBehavior.isHideable = false
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        binding.manageFavouritesOptions.setPaddingBottom(getPeekHeight())
        viewModel.favouritesFloatingPanel.setIsExpanded(false)
    }

    companion object {
        /**
         * Puts the analytics context under the key read as the parent context, even when it is
         * null, and adds the serialized data through extraSerializedData.
         */
        fun intent(
            context: Context,
            serializedData: String,
            analyticsContext: AnalyticsContext? = null,
        ): Intent {
            return Intent(context, FavouriteSportsActivity::class.java).apply {
                putExtra("InstanceState.ParentAnalyticsContext", analyticsContext)
                extraSerializedData(serializedData)
            }
        }
    }

    /**
     * Created once in setupFavouriteBottomSheet. It owns the per-frame slide updates and the
     * state-based switch between a horizontal strip with itemDecoration and a vertical list
     * without it.
     */
    private inner class FavouriteSheetCallback(
        private val list: ScrollingEnabledRecyclerView,
        private val linearLayoutManager: LinearLayoutManager,
        private val itemDecoration: BottomSheetListItemDecoration,
        private val itemTouchHelper: ItemTouchHelper,
        private val adapter: BottomSheetItemAdapter,
        private val touchCallback: BottomSheetListItemTouchCallback,
        private val horizontalPadding: Int,
        private val gridItemWidth: Int,

    ) : BottomSheetBehavior.BottomSheetCallback() {

        /**
         * Starts at 0, which matches none of the states compared below, so the first drag counts
         * as not starting from expanded.
         */
        private var lastState: Int = 0

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Between collapsed and hidden the offset is negative. Clamping keeps padding,
            // decoration and cell layout at their collapsed values during that range.
            val clampedOffset = max(slideOffset, 0f)
            // This is a fade factor, not a flag. It falls from 1 at offset 0 to 0 at offset 1/3,
            // e.g. offset 0.1 gives 0.7 and offset 0.5 gives 0.
            val isExpanded = max(1f - (slideOffset * 3f), 0f)

            binding.manageFavouritesBottomSheet.bottomSheetFavouritesColor.alpha = isExpanded

            // Only during a user drag does it report expanded, once the factor is below 0.5, i.e.
            // offset above 1/6. Settled states are reported from onStateChanged instead.
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_DRAGGING) {
                viewModel.favouritesFloatingPanel.setIsExpanded(isExpanded < 0.5)
            }

            // Adapter, decoration and touch callback must see the same offset so drawing, layout
            // and touch areas agree. invalidateItemDecorations makes the new offset take effect.
            adapter.slideOffset = clampedOffset
            itemDecoration.slideOffset = clampedOffset
            touchCallback.slideOffset = clampedOffset
            list.invalidateItemDecorations()

            // Only attached children are resized here. Cells bound later take the offset from the
            // adapter field set above.
            applyListHorizontalPadding(list, horizontalPadding.toFloat(), clampedOffset)
            updateVisibleCellsSlide(list, clampedOffset, gridItemWidth, DimenUtils.getScreenWidth(this@FavouriteSportsActivity))
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Turns off list scrolling while the sheet is dragged, so vertical gestures move the
            // sheet rather than the list.
            list.setScrollingEnabled(newState != BottomSheetBehavior.STATE_DRAGGING)

            // A drag that starts from any state other than expanded resets the list to its first
            // item.
            if (lastState != BottomSheetBehavior.STATE_EXPANDED && newState == BottomSheetBehavior.STATE_DRAGGING) {
                list.scrollToPosition(0)
            }

            // Item gestures are allowed only in the two resting states. Detaching in dragging,
            // settling or hidden stops them from competing with sheet movement.
            if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                viewModel.favouritesFloatingPanel.setIsExpanded(newState == BottomSheetBehavior.STATE_EXPANDED)
                itemTouchHelper.attachToRecyclerView(list)
            } else {
                itemTouchHelper.attachToRecyclerView(null)
            }
            // When expanded, the sheet is padded by the status-bar inset captured by the insets
            // listener, and the list turns vertical without the decoration. Collapsed leaves the
            // orientation alone, since the drag and settle passes have already made it horizontal.
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheet.updatePadding(top = topInset)
                if (linearLayoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
                    linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                    list.removeItemDecoration(itemDecoration)
                }
            } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheet.updatePadding(top = 0)
            } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                // The decoration is removed on hiding, so the branch below adds it back when
                // leaving hidden with a horizontal list already in place.
                list.removeItemDecoration(itemDecoration)
                bottomSheet.updatePadding(top = 0)
            } else {
                // Any moving state forces the horizontal strip. The lastState check stops the
                // decoration from being added twice, which would happen on a drag following a
                // settle.
                if (linearLayoutManager.orientation == LinearLayoutManager.VERTICAL) {
                    linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    list.addItemDecoration(itemDecoration)
                } else if (lastState == BottomSheetBehavior.STATE_HIDDEN) {
                    list.addItemDecoration(itemDecoration)
                }
            }
            // Remembered for the next transition's checks.
            lastState = newState
        }

    }

    override val viewModelController: ManageFavouritesViewModelController by lazy { createViewModelController() }

    override val binding: ActivityManageFavouritesBinding by lazy { inflateBinding() }

    /**
     * Assigned in setupFavouriteBottomSheet. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    /**
     * Stays 0 until the first insets are dispatched to the sheet view.
     */
    private var topInset: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightNavigationBar(resources.getBoolean(R.bool.is_light_nav_bar))

        // Order matters: setupFavouriteOptions, observeFloatingPanel, configureOnboardingDone and
        // registerBackHandler all read bottomSheetBehavior, which setupFavouriteBottomSheet
        // assigns.
        setupToolbar()
        setupFavouriteBottomSheet()
        setupTabs()
        setupFavouriteOptions()
        observeFloatingPanel()
        configureOnboardingDone()
        observeKeyboardVisibility()
        registerBackHandler()
    }

    /**
     * The padding goes through lerp from gridHorizontalPadding toward 0 by slideOffset and is
     * truncated to an Int before it is applied.
     */
    private fun applyListHorizontalPadding(list: RecyclerView, gridHorizontalPadding: Float, slideOffset: Float) {
        val horizontalPadding = lerp(gridHorizontalPadding, 0f, slideOffset)
        list.setPaddingHorizontal(horizontalPadding.toInt())
    }

    /**
     * Cells whose holder is not a ViewModelAdapter holder, or whose binding is another layout, are
     * skipped by the safe casts.
     */
    private fun updateVisibleCellsSlide(list: RecyclerView, slideOffset: Float, iconDimen: Int, screenWidth: Int) {
        list.children.forEach { child ->
            val holder = list.findContainingViewHolder(child)
            val itemBinding = (holder as? ViewModelAdapter<*>.ViewHolder<*>)
                ?.binding as? ViewManageFavouritesBottomSheetGridCellBinding
            itemBinding?.applySlideOffset(slideOffset, iconDimen, screenWidth)
        }
    }

    private fun observeFloatingPanel() {
        // Hidden changes drive the sheet through onPanelHiddenChanged.
        viewModel.favouritesFloatingPanel.hidden.observe(this) { hidden ->
            onPanelHiddenChanged(hidden)
        }

        // skip(1) drops the first emission, so the value present when observation starts does not
        // force a sheet state.
        viewModel.favouritesFloatingPanel.isExpandedPublisher()
            .skip(1)
            .observe(this) { expanded ->
                onPanelExpandedChanged(expanded)
            }
    }

    /**
     * isHideable must be set before STATE_HIDDEN, because the behavior does not hide a
     * non-hideable sheet. Any pending delayed collapse is cancelled so it cannot bring the sheet
     * back.
     */
    private fun onPanelHiddenChanged(hidden: Boolean) {
        val behavior = bottomSheetBehavior
        if (hidden) {
            behavior.isHideable = true
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
            binding.manageFavouritesOptions.setPaddingBottom(0)
            binding.manageFavouritesBottomSheet.root.removeCallbacks(collapseRunnable)
        } else {
            // Coming back from hidden or settling, the collapse waits 200 ms. Otherwise the sheet
            // stays where it is and only the expanded flag is cleared.
            if (behavior.state == BottomSheetBehavior.STATE_HIDDEN || behavior.state == BottomSheetBehavior.STATE_SETTLING) {
                binding.manageFavouritesBottomSheet.root.postDelayed(collapseRunnable, 200)
            } else {
                viewModel.favouritesFloatingPanel.setIsExpanded(false)
            }
        }
    }

    private fun onPanelExpandedChanged(expanded: Boolean) {
        // Ignored mid-drag because onSlide itself sets the expanded flag then. Applying it back
        // would fight the user's gesture.
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_DRAGGING) {
            bottomSheetBehavior.state =
                if (expanded) BottomSheetBehavior.STATE_EXPANDED
                else BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Outside onboarding mode the Done button is only hidden, and neither the extra peek height
     * nor the extra callback is installed.
     */
    private fun configureOnboardingDone() {
        if (!viewModel.onboardingMode) {
            binding.done.isVisible = false
            return
        }

        binding.done.isVisible = true
        // The peek height is changed without animation, so the sheet starts at the taller
        // onboarding height.
        bottomSheetBehavior.setPeekHeight(getPeekHeight(), false)
        binding.done.bindAction(viewModel.onboardingDone, LifecycleOwnerWrapper(this))
        // A second observer of hidden, next to observeFloatingPanel's, that only fades the Done
        // button out.
        viewModel.favouritesFloatingPanel.hidden.observe(this) { hidden ->
            if (hidden) {
                animateDoneButton(false)
            }
        }
        setupBottomSheetCallback()
    }

    /**
     * Seeds the view model with the current keyboard state before the listener reports changes.
     * Closing the keyboard also clears focus from the search field.
     */
    private fun observeKeyboardVisibility() {
        viewModel.setKeyboardVisible(KeyboardVisibilityEvent.isKeyboardVisible(this))
        KeyboardVisibilityEvent.setEventListener(this) { isOpen ->
            viewModel.setKeyboardVisible(isOpen)
            if (!isOpen) {
                binding.manageFavouriteSearchEditText.clearFocus()
            }
        }
    }

    private fun inflateBinding(): ActivityManageFavouritesBinding {
        return ActivityManageFavouritesBinding.inflate(layoutInflater)
    }

    /**
     * The base peek dimension, plus onboardingPeekHeight only in onboarding mode.
     */
    private fun getPeekHeight(): Int {
        return resDimen(R.dimen.favourite_bottom_sheet_peek_height) +
            if (viewModel.onboardingMode) onboardingPeekHeight else 0
    }

    private fun setupFavouriteBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.manageFavouritesBottomSheet.bottomSheetFavourites)
        // Lets the behavior mark the sheet's siblings as unimportant for accessibility while it is
        // expanded.
        bottomSheetBehavior.setUpdateImportantForAccessibilityOnSiblings(true)

        // Records the top system-bar inset for the expanded padding and returns the insets
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.manageFavouritesBottomSheet.bottomSheetFavourites) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            topInset = insets.top
            windowInsets
        }

        val gridItemWidth = resDimen(R.dimen.favourite_bottom_sheet_grid_item_width)
        val gridHorizontalPadding = resDimen(R.dimen.favourite_bottom_sheet_grid_horizontal_padding)
        val listItemHeight = resDimen(R.dimen.favourite_bottom_sheet_list_item_height)
        // The decoration is sized from the screen width and the list item height.
        val itemDecoration = BottomSheetListItemDecoration(DimenUtils.getScreenWidth(this).toFloat(), listItemHeight.toFloat())
        val list: ScrollingEnabledRecyclerView = binding.manageFavouritesBottomSheet.bottomSheetFavouritesList
        // No extra layout space is added at the start. At the end, the extra space is screen
        // height minus width, floored at 0, e.g. 2400 − 1080 = 1320 px.
        val linearLayoutManager = object : LinearLayoutManager(this@FavouriteSportsActivity, LinearLayoutManager.HORIZONTAL, false) {
            override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
                extraLayoutSpace[0] = 0
                extraLayoutSpace[1] = max(0, DimenUtils.getScreenHeight(this@FavouriteSportsActivity) - DimenUtils.getScreenWidth(this@FavouriteSportsActivity))
            }
        }

        val adapter = BottomSheetItemAdapter(
            this@FavouriteSportsActivity,
            gridItemWidth,
            DimenUtils.getScreenWidth(this@FavouriteSportsActivity),
            viewModelController.viewModel.favouritesFloatingPanel,
        )

        val touchCallback = BottomSheetListItemTouchCallback(
            this@FavouriteSportsActivity,
            adapter,
            viewModelController.viewModel.favouritesFloatingPanel,
        )
        val itemTouchHelper = ItemTouchHelper(touchCallback)

        bottomSheetBehavior.addBottomSheetCallback(
            FavouriteSheetCallback(
                list = list,
                linearLayoutManager = linearLayoutManager,
                itemDecoration = itemDecoration,
                itemTouchHelper = itemTouchHelper,
                adapter = adapter,
                touchCallback = touchCallback,
                horizontalPadding = gridHorizontalPadding,
                gridItemWidth = gridItemWidth
            ),
        )

        // When favourites are inserted, the list scrolls to the first new item so it comes into
        // view.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                list.smoothScrollToPosition(positionStart)
            }
        })
        // The list starts horizontal with the decoration and touch helper attached, matching the
        // collapsed sheet.
        list.layoutManager = linearLayoutManager
        list.adapter = adapter
        list.addItemDecoration(itemDecoration)
        itemTouchHelper.attachToRecyclerView(list)
    }

    private fun setupFavouriteOptions() {
        val list = binding.manageFavouritesOptions
        val adapter = viewModelAdapter(this) { gridItem: FavouriteGridItemViewModel ->
            when (gridItem) {
                is FavouriteGridHeaderViewModel -> R.layout.view_favourite_option_header_item
                is TeamFavouriteGridItemViewModel -> R.layout.view_favourite_option_grid_item
            }
        }

        list.adapter = adapter
        // Span count = (screen width − 32dp + spacing) ÷ (min icon width + spacing), using integer
        // division. The extra spacing allows for n cells having only n − 1 gaps, e.g. (1000 − 64 +
        // 16) ÷ (100 + 16) = 8.
        val dynamicSpanCount: Int = DimenUtils.getScreenWidth(this).minus(32.dpToPx).plus(list.resDimen(R.dimen.favourite_grid_spacing))
            .div(list.resDimen(R.dimen.favourite_grid_icon_min_width).plus(list.resDimen(R.dimen.favourite_grid_spacing)))
        val itemsInRow = dynamicSpanCount
        val layoutManager = GridLayoutManager(this, dynamicSpanCount)
        // Header rows take the whole row and every other cell takes one span.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItemViewType(position)) {
                    R.layout.view_favourite_option_header_item -> itemsInRow
                    else -> 1
                }
            }
        }
        list.layoutManager = layoutManager
        list.addItemDecoration(GridEvenSpacingItemDecoration(list.resDimen(R.dimen.favourite_grid_spacing)))
        list.addOnScrollListener(lifecycleOwnerWrapper.lifecycleOwner) { recyclerView, _, _ ->
            updateToolbarElevation(recyclerView)
        }

        // The bottom padding lets the last options scroll clear of the peeking sheet, and is 0
        // when the sheet starts hidden.
        list.setPaddingBottom(if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) 0 else getPeekHeight())
    }

    private fun updateToolbarElevation(recyclerView: RecyclerView) {
        // Tabs and search box get a 4dp shadow only once the grid has scrolled away from its top.
        val elevation = if (recyclerView.canScrollVertically(-1)) {
            4.dpToPxFloat
        } else {
            0f
        }
        binding.manageFavouritesTabs.elevation = elevation
        binding.manageFavouriteSearchBox.elevation = elevation
    }

    private fun setupTabs() {
        binding.manageFavouritesTabs.addItemDecoration(HorizontalLinearItemDecorator(16.dpToPx))
    }

    private fun setupToolbar() {
        binding.composeToolbar.setContent {
            SportsTheme {
                SportsTopAppBar(content = viewModel.topAppBarContent)
            }
        }
    }

    /**
     * Called by the view model through the navigation delegate.
     */
    override fun closeKeyboard() {
        ViewHelper.closeSoftInput(this)
    }

    private fun createViewModelController(): ManageFavouritesViewModelController {
        return getViewModelController(ManageFavouritesViewModelController::class)
    }

    private fun registerBackHandler() {
        onBackPressedDispatcher?.addCallback(this) {
            // Back first collapses an expanded sheet. Only from other states does it navigate
            // back.
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                navigateBack()
            }
        }
    }

    /**
     * Showing makes the button visible before the fade starts. Hiding makes it invisible only
     * after the fade ends, so the fade out stays visible.
     */
    private fun animateDoneButton(isVisible: Boolean) {
        if (isVisible) {
            binding.done.fade(durationInMillis = 150, alpha = 1f, withStartAction = { binding.done.isVisible = true })
        } else {
            binding.done.fade(durationInMillis = 150, alpha = 0f, withEndAction = { binding.done.isVisible = false })
        }
    }

    /**
     * Installed only in onboarding mode. Expanded or hidden fades Done out. On collapse,
     * observeFirst reads one value of the Done action's hidden flag, and the button fades back in
     * only if that value is false.
     */
    private fun setupBottomSheetCallback() {
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED,
                    BottomSheetBehavior.STATE_HIDDEN,
                    -> animateDoneButton(false)
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        viewModel.onboardingDone.hidden.observeFirst(this@FavouriteSportsActivity) { hidden ->
                            if (!hidden) {
                                animateDoneButton(true)
                            }
                        }
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // no-op
            }
        })
    }
}
