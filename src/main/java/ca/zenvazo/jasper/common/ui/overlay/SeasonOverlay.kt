/*
 * Shows a season list: bind puts the view model and lifecycle owner into the generated binding,
 * then turns the view model's elements stream into LiveData and feeds each list to a RecyclerView
 * adapter. The LiveData is kept in a field so unbind can remove its observers, using the same
 * lifecycle owner, before the binding is released.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.databinding.ViewJasperSeasonOverlayBinding
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperSeasonOverlayViewModel
import com.dralanor.trikot.streams.reactive.asLiveData
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListItemViewModel

internal class SeasonOverlay @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated and attached to this layout on first access, from either bind or unbind.
     */
    private val binding: ViewJasperSeasonOverlayBinding by lazy {
        ViewJasperSeasonOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private var elements: LiveData<List<ListItemViewModel>>? = null

    fun bind(viewModel: JasperSeasonOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        with(binding) {
            setVariable(BR.viewModel, viewModel)
            this.lifecycleOwnerWrapper = lifecycleOwnerWrapper
            lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
            elements = viewModel.elements.asLiveData()

            seasonListRecyclerView.apply {
                adapter = SeasonListAdapter(lifecycleOwnerWrapper.lifecycleOwner)
                layoutManager = LinearLayoutManager(context)
                // Each emitted list goes to the adapter's submitList; the nullable cast turns a
                // cleared adapter into a skipped update.
                elements?.observe(lifecycleOwnerWrapper.lifecycleOwner, { (adapter as SeasonListAdapter?)?.submitList(it) })
            }
        }
    }

    fun unbind() {
        // Takes the owner from the binding because that is the owner the observer was registered
        // with.
        binding.lifecycleOwnerWrapper?.let { lifecycleOwnerWrapper ->
            elements?.removeObservers(lifecycleOwnerWrapper.lifecycleOwner)
        }
        binding.unbind()
    }
}
