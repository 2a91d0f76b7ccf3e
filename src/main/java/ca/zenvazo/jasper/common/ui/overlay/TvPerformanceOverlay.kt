/*
 * Shows a non-focusable TV overlay with a vertical list of performance items taken from a
 * performance view model. The layout is inflated lazily, the first time the binding is read.
 * bind() attaches the view model and lifecycle to the binding, sets up the recycler view's adapter
 * and layout manager, and observes the element stream, pushing each list into the adapter and then
 * focusing the list. hideAndUnbind() always hides the view, but it only detaches observers and
 * unbinds once the layout exists. Key events are never consumed here.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.databinding.ViewJasperTvPerformanceOverlayBinding
import ca.zenvazo.jasper.viewmodels.player.performance.JasperPerformanceOverlayViewModel
import com.dralanor.trikot.streams.reactive.asLiveData
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.bindViewModel

internal class TvPerformanceOverlay @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TvBaseSubview(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated straight into this view on first access; hasBeenInflated checks this
     * delegate so that hiding never forces an inflation.
     */
    private val bindingDelegate = lazy {
        ViewJasperTvPerformanceOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private val binding: ViewJasperTvPerformanceOverlayBinding
        get() = bindingDelegate.value

    init {
        isFocusable = false
    }

    private val hasBeenInflated get() = bindingDelegate.isInitialized()
    private var performanceViewModel: JasperPerformanceOverlayViewModel? = null
    private var elementsLiveData: LiveData<List<ListItemViewModel>>? = null

    private val recyclerView: RecyclerView get() = binding.tvPerformanceOverlayRecyclerView

    fun bind(
            viewModel: JasperPerformanceOverlayViewModel,
            lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        performanceViewModel = viewModel

        binding.setVariable(BR.viewModel, viewModel)
        binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner

        bindViewModel(viewModel, lifecycleOwnerWrapper)

        // The converted LiveData is kept so hideAndUnbind can remove its observers later.
        elementsLiveData = viewModel.elements.asLiveData()

        val performanceRecyclerView = recyclerView

        performanceRecyclerView.adapter =
                TvPerformanceViewAdapter(lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner)
        performanceRecyclerView.layoutManager =
                LinearLayoutManager(performanceRecyclerView.context, LinearLayoutManager.VERTICAL, false)

        // The callback passed to submitList calls focusRecyclerView, so focus moves to the list
        // after every new element list is handed to the adapter.
        elementsLiveData?.observe(lifecycleOwnerWrapper.lifecycleOwner) { elements ->
            (performanceRecyclerView.adapter as TvPerformanceViewAdapter).submitList(elements) {
                focusRecyclerView(this)
            }
        }
    }

    /**
     * Always returns false, so every key event is left to the caller.
     */
    override fun tryToHandleKeyEvent(event: KeyEvent?): Boolean {
        return false
    }

    fun hideAndUnbind() {
        visibility = View.GONE
        // The view is hidden before the check, so even a never-bound overlay is hidden; reading
        // binding past this point would inflate the layout.
        if (!hasBeenInflated) return

        // Observers are removed with the lifecycle owner stored on the binding during bind(),
        // before the binding itself is unbound.
        binding.lifecycleOwnerWrapper?.let { wrapper ->
            elementsLiveData?.removeObservers(wrapper.lifecycleOwner)
        }
        binding.unbind()
        // Dropping the reference lets the next bind() create and observe a fresh LiveData.
        elementsLiveData = null
    }

    companion object {
        const val DEFAULT_INT = 0

        fun focusRecyclerView(overlay: TvPerformanceOverlay) {
            overlay.recyclerView.requestFocus()
        }
    }
}
