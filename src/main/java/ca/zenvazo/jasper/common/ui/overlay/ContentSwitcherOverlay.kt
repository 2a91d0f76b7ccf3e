/*
 * Hosts the content switcher: a list of content items in a RecyclerView, plus a season overlay
 * that can be shown on top of it. bind registers this view as the view model's navigation
 * delegate, then observes the content list as LiveData and passes each list to the adapter. Once a
 * submitted list has been applied, it reads the current content index and smooth-scrolls so that
 * item is centered. The view model then calls showSeasons and hideSeasons, which move focus and
 * accessibility between the list and the season overlay. unbind removes the observer and the
 * delegate that bind set up.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.common.utils.getDpToPx
import ca.zenvazo.jasper.databinding.ViewJasperContentSwitcherOverlayBinding
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayNavigationDelegate
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayViewModel
import com.dralanor.trikot.streams.reactive.asLiveData
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import org.reactivestreams.Publisher

class ContentSwitcherOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), JasperContentSwitcherOverlayNavigationDelegate {

    /**
     * The layout is inflated into this view on first access, so any method that reads binding
     * triggers inflation.
     */
    private val bindingLazy = lazy {
        inflateBinding(context, this)
    }
    private val binding get() = bindingLazy.value

    private var viewModel: JasperContentSwitcherOverlayViewModel? = null
    /**
     * Kept so unbind can remove the observers it registered.
     */
    private var contentListLiveData: LiveData<List<ListItemViewModel>>? = null

    private fun inflateBinding(context: Context, overlay: ContentSwitcherOverlay): ViewJasperContentSwitcherOverlayBinding {
        val layoutInflater = LayoutInflater.from(context)
        return ViewJasperContentSwitcherOverlayBinding.inflate(layoutInflater, overlay, true)
    }

    /**
     * If no adapter is set, the cast yields null and the list is dropped; the completion callback
     * runs only after the diff is applied, so the scroll targets positions in the new list.
     */
    private fun submitContentList(
        view: RecyclerView,
        model: JasperContentSwitcherOverlayViewModel,
        list: List<ListItemViewModel>
    ) {
        (view.adapter as ContentListAdapter?)?.submitList(list) {
            scrollToCurrentIndex(model)
        }
    }

    private fun scrollToCurrentIndex(model: JasperContentSwitcherOverlayViewModel) {
        observeCurrentContentIndex(model.currentContentIndex)
    }

    /**
     * The adapter and layout manager are set before the observer is registered, so a list
     * delivered at once is not dropped by submitContentList.
     */
    fun bind(viewModel: JasperContentSwitcherOverlayViewModel, overlayStyle: ContentSwitcherOverlayStyle, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        this.viewModel = viewModel

        viewModel.contentSwitcherOverlayNavigationDelegate = this
        with(binding) {
            setVariable(BR.viewModel, viewModel)
            setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
            lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner

            contentListLiveData = viewModel.contentList.elements.asLiveData()
            contentListRecyclerView.apply {
                adapter = ContentListAdapter(lifecycleOwnerWrapper.lifecycleOwner)
                layoutManager = LinearLayoutManager(context)

                contentListLiveData?.observe(lifecycleOwnerWrapper.lifecycleOwner) {
                    submitContentList(this, viewModel, it)
                }
            }

            // PANEL uses a fixed width of 340 dp converted to pixels; FULLSCREEN fills the parent.
            binding.contentSwitcherOverlayPanelView.layoutParams.width = when(overlayStyle) {
                ContentSwitcherOverlayStyle.PANEL -> getDpToPx(340)
                ContentSwitcherOverlayStyle.FULLSCREEN -> ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        setupAccessibility()
        requestCloseButtonFocus()
    }

    /**
     * Screen readers visit the close button before the season title.
     */
    private fun setupAccessibility() {
        with(binding) {
            ViewCompat.setAccessibilityDelegate(
                contentSwitcherOverlayCloseButton,
                object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                        info.setTraversalBefore(contentSwitcherOverlaySeasonTitle)
                        super.onInitializeAccessibilityNodeInfo(host, info)
                    }
                })
        }
    }

    /**
     * Posting defers the focus action until the view's queue runs, after bind has returned, rather
     * than doing it inside the bind pass.
     */
    private fun requestCloseButtonFocus() {
        binding.contentSwitcherOverlayCloseButton.post {
            performCloseButtonAccessibilityAction()
        }
    }

    private fun performCloseButtonAccessibilityAction() {
        binding.contentSwitcherOverlayCloseButton.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null)
    }

    /**
     * Each list submission builds a new Promise from the publisher and scrolls when it succeeds.
     */
    private fun observeCurrentContentIndex(currentContentIndexPublisher: Publisher<Int>) = with(currentContentIndexPublisher) {
        Promise.from(this).onSuccess { currentContentIndex ->
            scrollToIndex(currentContentIndex)
        }
    }

    /**
     * An index of -1 means there is no current item, so no scroll is started.
     */
    private fun scrollToIndex(position: Int) {
        if (position == -1) {
            return
        }

        val smoothScroller = CenteringSmoothScroller(binding.contentListRecyclerView.context).apply {
            targetPosition = position
        }
        binding.contentListRecyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    private class CenteringSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * Returns the offset that moves the view's center onto the box's center, e.g. box 0..1000
         * and view 100..200 give 500 - 150 = 350.
         */
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int) =
                boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
    }

    /**
     * Reverses showSeasons: unbinds and fades out the season overlay, hides it from accessibility,
     * and makes the list, the close button and the title focusable again.
     */
    override fun hideSeasons() {
        binding.contentSwitcherSeasonOverlay.unbind()
        binding.contentSwitcherSeasonOverlay.fade(200, 0.0f)
        binding.contentSwitcherSeasonOverlay.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        binding.contentListRecyclerView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_AUTO
        binding.contentListRecyclerView.isFocusable = true
        binding.contentSwitcherOverlayCloseButton.isFocusable = true
        binding.contentSwitcherOverlaySeasonTitle.isFocusable = true
        binding.contentSwitcherOverlaySeasonTitle.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        binding.contentListRecyclerView.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
    }

    /**
     * Does nothing before bind has stored a view model and a lifecycle wrapper; otherwise it
     * blocks focus and accessibility on the content behind the season overlay.
     */
    override fun showSeasons() {
        val viewModel = viewModel ?: return
        val lifecycleOwnerWrapper = binding.lifecycleOwnerWrapper ?: return

        binding.contentSwitcherSeasonOverlay.bind(viewModel.seasonOverlayViewModel, lifecycleOwnerWrapper)
        binding.contentSwitcherSeasonOverlay.fade(200, 1.0f)
        binding.contentSwitcherSeasonOverlay.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        binding.contentListRecyclerView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        binding.contentListRecyclerView.isFocusable = false
        binding.contentSwitcherOverlayCloseButton.isFocusable = false
        binding.contentSwitcherOverlaySeasonTitle.isFocusable = false
        binding.contentSwitcherOverlaySeasonTitle.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        binding.contentListRecyclerView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    /**
     * Clears the delegate so the view model stops calling back into this view after it has been
     * unbound.
     */
    fun unbind() {
        binding.lifecycleOwnerWrapper?.also {
            contentListLiveData?.removeObservers(it.lifecycleOwner)
        }
        viewModel?.contentSwitcherOverlayNavigationDelegate = null
        binding.unbind()
    }
}
