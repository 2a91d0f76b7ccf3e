/*
 * A TV overlay that shows debug items in a vertical list and can open a nested debug modal on top
 * of it. bind wires the view model into data binding and registers this view as its navigation
 * delegate, so the view model opens and closes the modal through showModal and closeModal. bind
 * also turns the elements stream into LiveData and sends each emission to the list adapter.
 * hideAndUnbind undoes that wiring. Key events go to the modal first, and only Back reaches the
 * view model's remote action.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.databinding.ViewJasperTvDebugOverlayBinding
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugInfoModalViewModel
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugOverlayNavigationDelegate
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugOverlayViewModel

import com.dralanor.trikot.streams.reactive.asLiveData
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.bindViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class TvDebugOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TvBaseSubview(context, attrs, defStyleAttr), JasperDebugOverlayNavigationDelegate {

    init {
        // The overlay itself never takes focus, so focus has to land on one of its child views.
        isFocusable = false
    }

    private var viewModel: JasperDebugOverlayViewModel? = null
    private var elementsLiveData: LiveData<List<ListItemViewModel>>? = null
    /**
     * The layout is inflated into this view the first time binding is read, so any call that reads
     * binding inflates it.
     */
    private val bindingLazy = lazy { inflateBinding(context, this) }
    private val binding get() = bindingLazy.value
    /**
     * Lets hideAndUnbind tell whether anything was ever inflated without inflating the layout just
     * to check.
     */
    private val hasBeenInflated get() = bindingLazy.isInitialized()
    private val recyclerView get() = binding.tvDebugOverlayRecyclerView

    fun bind(
        viewModel: JasperDebugOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        this.viewModel = viewModel
        // The view model calls showModal and closeModal back through this link, which
        // hideAndUnbind clears.
        viewModel.navigationDelegate = this

        binding.setVariable(BR.viewModel, viewModel)
        binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner

        bindViewModel(viewModel, lifecycleOwnerWrapper)

        // Kept in a field so hideAndUnbind can remove its observers for the same lifecycle owner.
        elementsLiveData = viewModel.elements.asLiveData()

        with(recyclerView) {
            adapter = TvDebugViewAdapter(lifecycleOwnerWrapper.lifecycleOwner)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            elementsLiveData?.observe(lifecycleOwnerWrapper.lifecycleOwner) {
                submitElements(it)
            }
        }
    }

    override fun closeModal() {
        binding.tvDebugModal.hideAndUnbind()
    }

    fun hideAndUnbind() {
        visibility = View.GONE

        // A view that was never inflated has nothing to unbind, and reading binding here would
        // inflate the layout.
        if (!hasBeenInflated) {
            return
        }

        // This is the wrapper set in bind; it is null if bind never ran after inflation, and then
        // no observers are removed.
        binding.lifecycleOwnerWrapper?.let {
            elementsLiveData?.removeObservers(it.lifecycleOwner)
        }
        binding.tvDebugModal.hideAndUnbind()
        binding.unbind()
        viewModel?.navigationDelegate = null
        viewModel = null
        elementsLiveData = null
    }

    override fun showModal(modalViewModel: JasperDebugInfoModalViewModel) {
        // Assumes bind has already set the wrapper; a null wrapper here throws.
        binding.tvDebugModal.bind(modalViewModel, binding.lifecycleOwnerWrapper!!)
    }

    override fun focusSearch(focused: View?, direction: Int): View {
        // While the list has focus, a search that would leave it returns the currently focused
        // view, so focus stays inside the list; with no focused view it falls back to the default
        // search.
        return focused.takeIf { recyclerView.hasFocus() } ?: super.focusSearch(focused, direction)
    }

    override fun tryToHandleKeyEvent(event: KeyEvent?): Boolean {
        val modals = dispatchKeyToModals(event)

        // A modal that handled the event itself takes priority over the overlay.
        if (modals.any { it.hasBeenHandledInternally }) {
            return true
        }

        // Returning false leaves the key unhandled, so the platform's own focus navigation can
        // move focus inside the modal.
        if (modals.any { it.subviewWillHandleNativeFocusChange }) {
            return false
        }

        val viewModel = viewModel ?: return false
        val remoteAction = viewModel.remoteAction ?: return false
        // Only Back is mapped; every other key returns false.
        val action = event?.toBackAction() ?: return false
        return remoteAction.execute(action)
    }

    private fun submitElements(list: List<ListItemViewModel>) {
        with(recyclerView) {
            (adapter as TvDebugViewAdapter).submitList(list) {
                // Runs after the adapter commits the new list, so focus is requested only once the
                // items are in place.
                recyclerView.requestFocus()
            }
        }
    }

    private fun KeyEvent.toBackAction(): JasperTvGenericRemoteAction? {
        return if (keyCode == KeyEvent.KEYCODE_BACK)
            JasperTvGenericRemoteAction.BACK else null
    }

    private fun inflateBinding(
        context: Context, viewGroup: ViewGroup
    ) = ViewJasperTvDebugOverlayBinding.inflate(LayoutInflater.from(context), viewGroup, true)

    /**
     * map calls onKeyEvent on every modal in the list, even after one of them has handled the
     * event.
     */
    private fun dispatchKeyToModals(event: KeyEvent?) = listOf(
        binding.tvDebugModal
    ).map { it.onKeyEvent(event) }
}
