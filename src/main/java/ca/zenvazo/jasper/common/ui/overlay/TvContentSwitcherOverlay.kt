/*
 * A horizontal list overlay for the TV player that shows content items from a view model and
 * brings focus and scroll back to the current item. bind stores the view model, wires the layout
 * binding and title, then calls setupContentList, which configures the list and observes the
 * content stream. Each emitted list goes to the adapter; after the diff commits, the current index
 * and then the alignment are read through promises, stored in focusedPosition, and scrolled to
 * after layout. Item focus callbacks keep focusedPosition current, and onFocusUpdate fades the
 * title and posts a focus request for that position.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.binding.RecyclerViewListItemViewModelAdapterListener
import ca.zenvazo.jasper.common.ui.binding.TvContentSwitcherListItemViewModelAdapter
import ca.zenvazo.jasper.common.utils.ExtraLayoutSpaceLinearLayoutManager
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.databinding.ViewJasperTvContentSwitcherOverlayBinding
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperTvContentSwitcherSelectedItemAlignment
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.bindViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class TvContentSwitcherOverlay @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RecyclerViewListItemViewModelAdapterListener {

    /**
     * Assigned in bind; reading it before then throws, because it is lateinit.
     */
    private lateinit var contentSwitcherOverlayViewModel: JasperContentSwitcherOverlayViewModel
    /**
     * Inflated on first access with this view as the attached root; later accesses reuse the same
     * binding.
     */
    private val binding: ViewJasperTvContentSwitcherOverlayBinding by lazy { inflateBinding(context, this) }
    /**
     * Adapter position to focus and scroll to; null until a valid current index loads or an item
     * gains focus.
     */
    private var focusedPosition: Int? = null

    private val recyclerView: RecyclerView get() = binding.contentSwitcherList

    companion object {
        private fun inflateBinding(context: Context, contentSwitcherOverlay: TvContentSwitcherOverlay) =
            ViewJasperTvContentSwitcherOverlayBinding.inflate(LayoutInflater.from(context),
                contentSwitcherOverlay, true)

        private fun submitItems(
            contentSwitcherOverlay: TvContentSwitcherOverlay,
            items: List<JasperContentSwitcherListItemViewModel>
        ) {
            // The safe cast means a missing or different adapter type skips the submission without
            // error.
            val adapter = contentSwitcherOverlay.binding.contentSwitcherList.adapter
            (adapter as? TvContentSwitcherListItemViewModelAdapter)?.submitList(items) {
                contentSwitcherOverlay.fetchCurrentContentIndex()
            }
        }

        private fun TvContentSwitcherOverlay.fetchCurrentContentIndex() {
            // The chain continues only on success; a failed promise leaves focusedPosition and the
            // scroll unchanged.
            Promise.from(contentSwitcherOverlayViewModel.currentContentIndex)
                .onSuccess { onCurrentContentIndexLoaded(it) }
        }

        private fun TvContentSwitcherOverlay.onCurrentContentIndexLoaded(newContentIndex: Int) {
            // A negative index means there is no current item, so -1 keeps whatever position was
            // stored before and does not scroll.
            if (newContentIndex >= 0) {
                focusedPosition = newContentIndex
                // Alignment is requested only after a valid index is stored, so
                // scrollToFocusedItem always finds a position.
                Promise.from(contentSwitcherOverlayViewModel.tvListItemAlignment)
                    .onSuccess { onAlignmentLoaded(it) }
            }
        }

        private fun TvContentSwitcherOverlay.onAlignmentLoaded(listItemAlignment: JasperTvContentSwitcherSelectedItemAlignment?) {
            scrollToFocusedItem(listItemAlignment)
        }

        /**
         * Does nothing when that position's view holder is not laid out, because the lookup then
         * returns null.
         */
        private fun TvContentSwitcherOverlay.requestFocusOnItem(newIndex: Int) {
            (recyclerView.findViewHolderForAdapterPosition(newIndex))?.itemView?.requestFocus()
        }
    }

    private fun setupContentList(
        contentSwitcherOverlayViewModel: JasperContentSwitcherOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    ) {
        with(recyclerView) {
            // The overlay passes itself as listener so item focus changes reach
            // onRecyclerViewItemFocusGained.
            adapter = TvContentSwitcherListItemViewModelAdapter(lifecycleOwnerWrapper, this@TvContentSwitcherOverlay)
            // Without an item animator, submitted lists are applied with no change animations.
            itemAnimator = null
            layoutManager = ExtraLayoutSpaceLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            // Reports a collection whose row count is the adapter's item count, with one column
            // and no hierarchy; with no adapter it reports zero rows.
            setAccessibilityDelegateCompat(object : RecyclerViewAccessibilityDelegate(recyclerView) {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.setCollectionInfo(
                        AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(recyclerView.adapter?.itemCount ?: 0, 1, false))
                }
            })
        }

        // Every emission resubmits the list, which again fetches the index and scrolls to it.
        contentSwitcherOverlayViewModel.contentList.elements.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            submitItems(this, it)
        }
    }

    fun bind(
        contentSwitcherOverlayViewModel: JasperContentSwitcherOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    ) {
        // Must be set before setupContentList, since the list observer's callback chain reads this
        // property.
        this.contentSwitcherOverlayViewModel = contentSwitcherOverlayViewModel
        with(binding) {
            setVariable(BR.viewModel, contentSwitcherOverlayViewModel)
            this.lifecycleOwnerWrapper = lifecycleOwnerWrapper
            lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        }
        bindViewModel(this, contentSwitcherOverlayViewModel, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(
            binding.contentSwitcherTitle,
            contentSwitcherOverlayViewModel.title,
            lifecycleOwnerWrapper
        )
        setupContentList(contentSwitcherOverlayViewModel, lifecycleOwnerWrapper)
    }

    /**
     * Falls back to position 0 when no position is known, and yields null if that item's view
     * holder is not laid out.
     */
    val latestFocusedView get() = recyclerView.findViewHolderForAdapterPosition(focusedPosition ?: 0)?.itemView

    fun onFocusUpdate(hasFocus: Boolean) {
        // Fades the title over a duration of 300 to full opacity on focus, or to INVISIBLE when
        // focus leaves, so its layout space is kept.
        binding.contentSwitcherTitle.fade(300, if (hasFocus) 1f else 0f, hiddenVisibility = View.INVISIBLE)
        focusedPosition?.let { newIndex ->
            if (hasFocus) {
                // Posting defers the request until after pending layout work on the list, when the
                // item's view holder can exist.
                recyclerView.post { requestFocusOnItem(newIndex) }
            }
        }
    }

    override fun onRecyclerViewItemFocusGained(position: Int, item: ListItemViewModel) {
        // Remembers the last focused item so a later refocus or latestFocusedView returns to it.
        focusedPosition = position
    }

    private fun scrollToFocusedItem(alignment: JasperTvContentSwitcherSelectedItemAlignment?) {
        val focusedContentIndex = focusedPosition ?: return

        // Scrolling waits for a layout pass because the centered offset needs the list's measured
        // width.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // A width of zero means the list is not measured yet; the listener stays
                // registered for the next pass.
                if (recyclerView.width == 0) return
                // Removed on the first measured layout, so each call scrolls once.
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // CENTER offsets from the list's middle; for example, on a 1920 px list where 172
                // dp converts to 344 px, the offset is 960 - 344 = 616. Other or null alignments
                // use 0, and the result is clamped at 0 so narrow lists start the item at the left
                // edge.
                val offset = when (alignment) {
                    JasperTvContentSwitcherSelectedItemAlignment.CENTER -> recyclerView.width / 2 - (142 + 30).dpToPx
                    else -> 0
                }.coerceAtLeast(0)
                (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(focusedContentIndex, offset)
            }
        })
    }
}
