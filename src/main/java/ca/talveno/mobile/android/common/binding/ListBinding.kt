/*
 * Data-binding adapters that attach list view models to a RecyclerView, with one overload per
 * combination of XML attributes. Most overloads bind the view model itself, optionally with a fade
 * duration, and then subscribe to its elements stream, sending each emitted list to the view's
 * adapter. Overloads taking a layoutId first install a fresh adapter built from that layout, so
 * later emissions land in it. The others depend on an adapter the view already has. Extra
 * overloads either scroll to a published position or reset item spacing before binding.
 */
package ca.talveno.mobile.android.common.binding

import androidx.annotation.LayoutRes
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.binding.ViewBinding
import ca.talveno.mobile.android.common.adapter.viewModelAdapter
import ca.talveno.mobile.android.common.view.VerticalLinearItemDecorator
import ca.talveno.mobile.android.favourites.GridEvenSpacingItemDecoration
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.removeAllItemDecorators
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.bindViewModel
import org.reactivestreams.Publisher

object ListBinding {
    /**
     * Binds [ListViewModel] to display the items of the list
     */
    @BindingAdapter("view_model", "lifecycleOwnerWrapper", "fadeDuration")
    @JvmStatic
    fun bindList(
            view: RecyclerView,
            listViewModel: ListViewModel<*>?,
            lifecycleOwnerWrapper: LifecycleOwnerWrapper,
            fadeDuration: Long
    ) {
        // The animated binding runs before the elements subscription, so the view model is
        // attached before any list reaches the adapter.
        ViewBinding.bindViewModelAnimated(view, listViewModel, lifecycleOwnerWrapper, fadeDuration)
        observeElements(view, listViewModel, lifecycleOwnerWrapper)
    }

    @BindingAdapter("view_model", "layoutId", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindListWithAdapter(
            view: RecyclerView,
            listViewModel: ListViewModel<*>?,
            @LayoutRes layoutId: Int,
            lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // The adapter must be set before observeElements, because submitted lists go to whatever
        // adapter the view holds at that moment. Each rebind replaces the previous adapter.
        view.adapter = viewModelAdapter<ListItemViewModel>(layoutId = layoutId, lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner)
        bindViewModel(view, listViewModel, lifecycleOwnerWrapper)
        observeElements(view, listViewModel, lifecycleOwnerWrapper)
    }

    /**
     * Binds [ListViewModel] to display the items of the list
     */
    @BindingAdapter("view_model", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindList(
        view: RecyclerView,
        listViewModel: ListViewModel<*>?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // No adapter is created here, so emitted lists are dropped unless the view already holds a
        // ListAdapter.
        bindViewModel(view, listViewModel, lifecycleOwnerWrapper)
        observeElements(view, listViewModel, lifecycleOwnerWrapper)
    }

    @BindingAdapter("view_model", "layoutId", "lifecycleOwnerWrapper", "fadeDuration")
    @JvmStatic
    fun bindListWithAdapter(
        view: RecyclerView,
        listViewModel: ListViewModel<*>?,
        @LayoutRes layoutId: Int,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        fadeDuration: Long
    ) {
        // Same as the non-animated variant, except that the view model is bound through the
        // fade-duration animation.
        view.adapter = viewModelAdapter<ListItemViewModel>(layoutId = layoutId, lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner)
        ViewBinding.bindViewModelAnimated(view, listViewModel, lifecycleOwnerWrapper, fadeDuration)
        observeElements(view, listViewModel, lifecycleOwnerWrapper)
    }

    @BindingAdapter("view_model", "layoutId", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindList(
        view: RecyclerView,
        list: List<ListItemViewModel>,
        @LayoutRes layoutId: Int,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // The static list is submitted once. Nothing is observed, so later changes to the list
        // object are not pushed.
        view.adapter = viewModelAdapter<ListItemViewModel>(layoutId = layoutId, lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner).apply {
            submitList(list)
        }
    }

    @BindingAdapter("view_model", "selected_position", "offset", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindList(
        view: RecyclerView,
        listViewModel: ListViewModel<*>?,
        selectedPositionPublisher: Publisher<Int>,
        offset: Float,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // This delegates to the plain overload, so no adapter is installed here either.
        bindList(view, listViewModel, lifecycleOwnerWrapper)
        // Every emitted position triggers a new scroll, so repeated emissions of the same position
        // scroll again.
        selectedPositionPublisher.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            postScrollToOffset(view, offset, it)
        }
    }

    @BindingAdapter("view_model", "layoutId", "lifecycleOwnerWrapper", "itemDecoratorSpace")
    @JvmStatic
    fun bindList(
        view: RecyclerView,
        listViewModel: ListViewModel<*>?,
        @LayoutRes layoutId: Int,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        itemDecoratorSpace: Int
    ) {
        // Existing decorations are cleared first, so repeated binding does not stack spacing on
        // top of old spacing.
        view.removeAllItemDecorators()
        when {
            // Grid spacing is used only for a GridLayoutManager with more than one span. For
            // example, spanCount 3 gets grid spacing, while spanCount 1 or a plain
            // LinearLayoutManager gets vertical spacing.
            view.layoutManager is GridLayoutManager && (view.layoutManager as GridLayoutManager).spanCount > 1 ->
                view.addItemDecoration(GridEvenSpacingItemDecoration(itemDecoratorSpace.dpToPx))
            else ->
                view.addItemDecoration(VerticalLinearItemDecorator(itemDecoratorSpace.dpToPx))
        }
        // This calls the non-animated layoutId overload, which installs the adapter and starts
        // observing elements.
        bindListWithAdapter(view, listViewModel, layoutId, lifecycleOwnerWrapper)
    }

    /**
     * Observes [ListViewModel.elements] to automatically update view's adapter items.
     */
    private fun observeElements(view: RecyclerView, listViewModel: ListViewModel<*>?, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // A null view model or a null elements stream leaves the list unobserved, and the adapter
        // keeps whatever it already had.
        listViewModel?.elements?.observe(lifecycleOwnerWrapper.lifecycleOwner) { items ->
            submitItems(view = view, items = items)
        }
    }

    /**
     * Updates the view's adapter with the given items
     */
    private fun submitItems(view: RecyclerView, items: List<*>) {
        (view.adapter as? ListAdapter<Any, *>)?.submitList(items)
    }

    /**
     * Posting defers the scroll to the view's message queue, behind work already queued there,
     * such as layout after a newly submitted list.
     */
    private fun postScrollToOffset(view: RecyclerView, offset: Float, position: Int) {
        view.post {
            scrollListToOffset(view, position, offset)
        }
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so grids scroll too, and other managers are
     * ignored. The offset is truncated toward zero, so 12.7 becomes 12 pixels.
     */
    private fun scrollListToOffset(view: RecyclerView, position: Int, offset: Float) {
        (view.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, offset.toInt())
    }
}
