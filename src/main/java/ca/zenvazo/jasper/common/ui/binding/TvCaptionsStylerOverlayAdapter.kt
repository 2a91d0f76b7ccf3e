/*
 * Adapts the TV caption-styling list, using a title layout for title items and the style list item
 * layout for every other row. When a style row is bound, its title previews that row's setting: a
 * text size, or white text with an outline stroke or a drop shadow. The same bind reports the
 * row's selection to its accessibility delegate and installs a focus listener that notifies the
 * listener and toggles the tooltip. The first style row ever bound records the layout's default
 * title size. onViewRecycled uses that size, plus the default colour, no shadow and zero stroke,
 * to undo the preview before the row is reused, so these two steps depend on each other.
 */
package ca.zenvazo.jasper.common.ui.binding

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.ui.toAndroidSize
import ca.zenvazo.jasper.common.utils.JasperMutableAccessibilityDelegate
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.databinding.ViewJasperTvCaptionsStyleListItemBinding
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsSetting
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsStyle
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsStylingListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsStylingTitleListItemViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class TvCaptionsStylerOverlayAdapter(
    lifecycleOwner: LifecycleOwner,
    private val focusListener: RecyclerViewListItemViewModelAdapterListener
) : BaseListItemViewModelAdapter<ListItemViewModel>(
    BR.viewModel,
    BR.lifecycleOwnerWrapper,
    lifecycleOwner,
    layoutMapper = { listItemViewModel -> resolveLayout(listItemViewModel) }
) {

    // Title text size from the style list item layout, taken before any size preview is applied.
    private var defaultTitleTextSize: Float? = null

    override fun onBindViewHolder(holder: ViewHolder<out ViewDataBinding>, position: Int) {
        super.onBindViewHolder(holder, position)

        val item = getItem(position)
        val currentBinding = holder.binding as? ViewJasperTvCaptionsStyleListItemBinding
        // This reads the size before the preview step below can change it, so the value is the
        // layout's own size taken from the first style row bound.
        if (currentBinding != null && defaultTitleTextSize == null) {
            defaultTitleTextSize = currentBinding.tvCaptionsStyleItemTitle.textSize
        }

        if (currentBinding != null && item is JasperTvCaptionsStylingListItemViewModel) {
            // If the row's delegate is not a JasperMutableAccessibilityDelegate, the cast yields
            // null and the selection state is not reported.
            val accessibilityDelegate = ViewCompat.getAccessibilityDelegate(holder.itemView) as? JasperMutableAccessibilityDelegate
            accessibilityDelegate?.setIsSelected(item.isSelected)

            // Size rows preview their size and Style rows preview their look. Any other setting
            // gets no preview and keeps the values restored by resetCaptionStyle.
            when (val setting = item.setting) {
                is JasperTvCaptionsSetting.Size -> {
                    currentBinding.tvCaptionsStyleItemTitle.setTextSize(setting.value.toAndroidSize())
                }
                is JasperTvCaptionsSetting.Style -> {
                    when (setting.value) {
                        JasperTvCaptionsStyle.OUTLINE -> {
                            currentBinding.tvCaptionsStyleItemTitle.setTextColor(Color.WHITE)
                            // The 2 dp stroke is converted to pixels by dpToPx and drawn around
                            // white text.
                            currentBinding.tvCaptionsStyleItemTitle.strokeWith = 2f.dpToPx
                        }
                        JasperTvCaptionsStyle.SHADOW -> {
                            currentBinding.tvCaptionsStyleItemTitle.setTextColor(Color.WHITE)
                            // The shadow's radius, x offset and y offset are each 2 dp, drawn in
                            // black behind white text.
                            currentBinding.tvCaptionsStyleItemTitle.setShadowLayer(2f.dpToPx, 2f.dpToPx, 2f.dpToPx, Color.BLACK)
                        }
                        // BOX adds no preview, so the title keeps its reset colour, shadow and
                        // stroke.
                        JasperTvCaptionsStyle.BOX -> Unit
                    }
                }
            }
        }

        // The listener is replaced on every bind, so its closure holds this row's position and
        // item. The tooltip is shown only while the row has focus.
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) focusListener.onRecyclerViewItemFocusGained(position, item)
            updateTooltipVisibility(holder.binding, hasFocus)
        }
    }

    override fun onViewRecycled(holder: ViewHolder<out ViewDataBinding>) {
        super.onViewRecycled(holder)

        // Binding only adds size, color, shadow and stroke and never clears them, so a reused row would
        // keep the previous item's preview without this reset.
        resetCaptionStyle(holder)
    }

    // Restores the selector colour, removes the shadow and stroke, and restores the recorded size.
    // If no size has been recorded yet, the size is left as it is.
    private fun resetCaptionStyle(holder: ViewHolder<*>) {
        (holder.binding as? ViewJasperTvCaptionsStyleListItemBinding)?.run {
            tvCaptionsStyleItemTitle.setTextColor(
                holder.itemView.context.resources.getColorStateList(
                    R.color.jasper_tv_button_tint_selector,
                    null
                )
            )
            tvCaptionsStyleItemTitle.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
            tvCaptionsStyleItemTitle.strokeWith = 0f
            // TextView.textSize returns pixels, so the saved value is reapplied in COMPLEX_UNIT_PX
            // to avoid scaling it a second time.
            defaultTitleTextSize?.let { tvCaptionsStyleItemTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
        }
    }

    // Title rows use a different binding, so the cast fails and their visibility is not touched.
    private fun updateTooltipVisibility(binding: ViewDataBinding, hasFocus: Boolean) {
        (binding as? ViewJasperTvCaptionsStyleListItemBinding)?.run {
            tvCaptionsStyleItemTooltip.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /**
         * Only the title view model maps to the title layout; every other item, including
         * unexpected types, gets the style row layout.
         */
        private fun resolveLayout(viewModel: ListItemViewModel) =
            when (viewModel) {
                is JasperTvCaptionsStylingTitleListItemViewModel -> R.layout.view_jasper_tv_captions_style_title_list_item
                else -> R.layout.view_jasper_tv_captions_style_list_item
            }
    }
}
