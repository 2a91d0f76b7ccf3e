package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.doOnLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.binding.RecyclerViewListItemViewModelAdapterListener
import ca.zenvazo.jasper.common.ui.binding.TvCaptionsStylerOverlayAdapter
import ca.zenvazo.jasper.common.ui.toAndroidSize
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.databinding.ViewJasperTvCaptionsStylerOverlayBinding
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsStyle
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvCaptionsStylerOverlayViewModel

import com.dralanor.trikot.streams.reactive.asLiveData
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListItemViewModel

/**
 * The TV player's captions styler panel: the size and style options of the bound view model, and
 * a preview text drawn in the captions style in use. Each choice makes the view model emit a new
 * list; the focus then stays on the row that was chosen.
 */
class TvCaptionsStylerOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RecyclerViewListItemViewModelAdapterListener {

    private val binding = ViewJasperTvCaptionsStylerOverlayBinding.inflate(LayoutInflater.from(context), this, true)

    private var lifecycleOwnerWrapper: LifecycleOwnerWrapper? = null
    private var elementsData: LiveData<List<ListItemViewModel>>? = null
    private var styleData: LiveData<JasperTvCaptionsStyleConfiguration>? = null
    private var firstSelectedIndexData: LiveData<Int>? = null

    /**
     * The row that last had the focus, or null before any row had it since binding.
     */
    private var focusedPosition: Int? = null

    fun bind(viewModel: JasperTvCaptionsStylerOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        unbind()
        this.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        binding.setVariable(BR.viewModel, viewModel)
        binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        binding.tvCaptionsStylerRecyclerView.contentDescription = viewModel.accessibilityTitle

        LabelViewModelBinder.bind(binding.tvCaptionsStylerPreview, viewModel.previewLabel, lifecycleOwnerWrapper)
        styleData = viewModel.currentCaptionsStyle.asLiveData().also { style ->
            style.observe(lifecycleOwnerWrapper.lifecycleOwner) { applyPreviewStyle(it) }
        }

        val adapter = TvCaptionsStylerOverlayAdapter(lifecycleOwnerWrapper.lifecycleOwner, this)
        binding.tvCaptionsStylerRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.tvCaptionsStylerRecyclerView.adapter = adapter

        firstSelectedIndexData = viewModel.firstSelectedIndex.asLiveData().also {
            it.observe(lifecycleOwnerWrapper.lifecycleOwner) { }
        }
        elementsData = viewModel.elements.asLiveData().also { elements ->
            elements.observe(lifecycleOwnerWrapper.lifecycleOwner) { items ->
                adapter.submitList(items) { focusRow(focusedPosition ?: firstSelectedIndexData?.value) }
            }
        }
    }

    fun unbind() {
        lifecycleOwnerWrapper?.let {
            elementsData?.removeObservers(it.lifecycleOwner)
            styleData?.removeObservers(it.lifecycleOwner)
            firstSelectedIndexData?.removeObservers(it.lifecycleOwner)
        }
        lifecycleOwnerWrapper = null
        elementsData = null
        styleData = null
        firstSelectedIndexData = null
        focusedPosition = null
        binding.unbind()
    }

    override fun onRecyclerViewItemFocusGained(position: Int, item: ListItemViewModel) {
        focusedPosition = position
    }

    private fun focusRow(position: Int?) {
        val recyclerView = binding.tvCaptionsStylerRecyclerView
        if (position == null || position !in 0 until (recyclerView.adapter?.itemCount ?: 0)) return
        recyclerView.scrollToPosition(position)
        // The row exists once the list has laid the new options out.
        recyclerView.doOnLayout { recyclerView.findViewHolderForAdapterPosition(position)?.itemView?.requestFocus() }
    }

    /**
     * The preview is drawn as the captions are: at the style's size, outlined, shadowed or plain
     * (boxed).
     */
    private fun applyPreviewStyle(configuration: JasperTvCaptionsStyleConfiguration) {
        with(binding.tvCaptionsStylerPreview) {
            textSize = configuration.size.toAndroidSize()
            strokeWith = if (configuration.style == JasperTvCaptionsStyle.OUTLINE) 2f.dpToPx else 0f
            if (configuration.style == JasperTvCaptionsStyle.SHADOW) {
                setShadowLayer(2f.dpToPx, 2f.dpToPx, 2f.dpToPx, Color.BLACK)
            } else {
                setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
            }
        }
    }
}
