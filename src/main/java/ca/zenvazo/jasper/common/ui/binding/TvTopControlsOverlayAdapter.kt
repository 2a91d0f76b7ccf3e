/*
 * Picks a layout for each top-controls button model and, after the base binding, wires focus
 * handling that shows or hides tooltips. A JasperTopControlsButtonNextEpisode model gets a layout
 * whose focused button shows either a custom or a default tooltip, chosen by a stream on its view
 * model. A JasperTopControlsButtonWithTooltipViewModel model gets a layout whose tooltip follows
 * the focus of a container, which takes focus from its inner button. Any other model type makes
 * layoutIdFor throw.
 */
package ca.zenvazo.jasper.common.ui.binding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.databinding.ViewJasperTvTopControlsButtonWithTooltipListItemBinding
import ca.zenvazo.jasper.databinding.ViewJasperTvTopControlsNextEpisodeButtonListItemBinding
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonNextEpisode
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonWithTooltipViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class TvTopControlsOverlayAdapter(
    private val lifecycleOwner: LifecycleOwner
) : BaseListItemViewModelAdapter<JasperTopControlsButtonViewModel>(
    viewModelVariableId = BR.viewModel,
    lifecycleVariableId = BR.lifecycleOwnerWrapper,
    lifecycleOwner = lifecycleOwner,
    layoutMapper = { model -> layoutIdFor(model) }
) {

    override fun onBindViewHolder(
        holder: ViewModelAdapter<JasperTopControlsButtonViewModel>.ViewHolder<out ViewDataBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)

        // Bindings of any other type get only the base binding.
        when (val binding = holder.binding) {
            is ViewJasperTvTopControlsNextEpisodeButtonListItemBinding -> setupNextEpisodeButton(binding)
            is ViewJasperTvTopControlsButtonWithTooltipListItemBinding -> setupButtonWithTooltip(binding)
        }
    }

    private fun setupNextEpisodeButton(binding: ViewJasperTvTopControlsNextEpisodeButtonListItemBinding) {
        val viewModel = binding.viewModel

        // These two locals are shared by the observer and the focus listener below, so each
        // callback decides visibility with the latest value of both inputs.
        var hasFocus = false
        var shouldShowCustomTooltip = false

        // With a null view model nothing is observed and shouldShowCustomTooltip stays false, so
        // focus shows only the default tooltip.
        viewModel?.shouldShowCustomUpNextTooltip?.observe(lifecycleOwner) { showCustomTooltip ->
            shouldShowCustomTooltip = showCustomTooltip
            updateTooltipVisibility(binding, hasFocus, showCustomTooltip)
        }

        binding.topControlsButton.setOnFocusChangeListener { _, focused ->
            hasFocus = focused
            updateTooltipVisibility(binding, hasFocus, shouldShowCustomTooltip)
        }
    }

    private fun updateTooltipVisibility(
        binding: ViewJasperTvTopControlsNextEpisodeButtonListItemBinding,
        hasFocus: Boolean,
        shouldShowCustomTooltip: Boolean
    ) {
        // Losing focus hides both tooltips whatever the stream says. With focus, exactly one is
        // shown: for example, focus with true shows the custom container and hides the default
        // one.
        if (!hasFocus) {
            binding.customTooltipContainer.visibility = View.GONE
            binding.defaultTooltipContainer.visibility = View.GONE
            return
        }

        if (shouldShowCustomTooltip) {
            binding.customTooltipContainer.visibility = View.VISIBLE
            binding.defaultTooltipContainer.visibility = View.GONE
        } else {
            binding.customTooltipContainer.visibility = View.GONE
            binding.defaultTooltipContainer.visibility = View.VISIBLE
        }
    }

    private fun setupButtonWithTooltip(binding: ViewJasperTvTopControlsButtonWithTooltipListItemBinding) {
        binding.topControlsButtonContainer.setOnFocusChangeListener { _, focused ->
            binding.topControlsTooltip.visibility = if (focused) View.VISIBLE else View.GONE
        }

        // Focus that lands on the inner button is passed to the container, whose listener above
        // then shows the tooltip.
        binding.topControlsButton.setOnFocusChangeListener { _, focused ->
            if (focused) {
                binding.topControlsButtonContainer.requestFocus()
            }
        }
    }

    companion object {
        private fun layoutIdFor(model: JasperTopControlsButtonViewModel): Int =
            when (model) {
                is JasperTopControlsButtonNextEpisode -> R.layout.view_jasper_tv_top_controls_next_episode_button_list_item
                is JasperTopControlsButtonWithTooltipViewModel -> R.layout.view_jasper_tv_top_controls_button_with_tooltip_list_item
                else -> throw IllegalArgumentException("Unsupported item type: ${model.javaClass.name}")
            }
    }
}
