package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.doOnLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder
import ca.zenvazo.jasper.databinding.ViewJasperTvPanelBinding
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvPanelOverlayViewModel

import com.dralanor.trikot.streams.reactive.asLiveData
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

/**
 * The TV player's side panel of options (audio tracks, text tracks, playback speeds): its title and
 * icon, the options of the bound panel view model, focus on the selected one, and the extra option
 * button. The player slides it in after binding and unbinds it before sliding it out.
 */
class TvPanelOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewJasperTvPanelBinding.inflate(LayoutInflater.from(context), this, true)

    private var lifecycleOwnerWrapper: LifecycleOwnerWrapper? = null
    private var elementsData: LiveData<List<JasperOptionListItemViewModel>>? = null
    private var selectedIndexData: LiveData<Int>? = null

    fun bind(viewModel: JasperTvPanelOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // A panel bound again (another panel type) first lets go of the previous one's observers.
        unbind()
        this.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        binding.setVariable(BR.viewModel, viewModel)
        binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner

        LabelViewModelBinder.bind(binding.tvPanelTitle, viewModel.title, lifecycleOwnerWrapper)
        JasperImageViewModelBinder.bind(binding.tvPanelTitleIcon, viewModel.titleIcon, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(binding.tvPanelExtraButton, viewModel.extraOptionButton, lifecycleOwnerWrapper)

        val adapter = JasperTvPanelOptionAdapter(lifecycleOwnerWrapper.lifecycleOwner)
        binding.tvPanelRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.tvPanelRecyclerView.adapter = adapter

        selectedIndexData = viewModel.currentSelectedIndex.asLiveData()
        elementsData = viewModel.elements.asLiveData().also { elements ->
            elements.observe(lifecycleOwnerWrapper.lifecycleOwner) { options ->
                // The focus goes to the selected option once the list holds the new options.
                adapter.submitList(options) { focusSelectedOption() }
            }
        }
        selectedIndexData?.observe(lifecycleOwnerWrapper.lifecycleOwner) { focusSelectedOption() }
    }

    fun unbind() {
        lifecycleOwnerWrapper?.let {
            elementsData?.removeObservers(it.lifecycleOwner)
            selectedIndexData?.removeObservers(it.lifecycleOwner)
        }
        lifecycleOwnerWrapper = null
        elementsData = null
        selectedIndexData = null
        binding.unbind()
    }

    private fun focusSelectedOption() {
        val index = selectedIndexData?.value ?: return
        val count = binding.tvPanelRecyclerView.adapter?.itemCount ?: 0
        if (index !in 0 until count) return
        binding.tvPanelRecyclerView.scrollToPosition(index)
        // The row exists once the list has laid the new options out.
        binding.tvPanelRecyclerView.doOnLayout {
            binding.tvPanelRecyclerView.findViewHolderForAdapterPosition(index)?.itemView?.requestFocus()
        }
    }
}
