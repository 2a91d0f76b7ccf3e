/*
 * Shows one team's per-period stat as a colored bar, a value label and a logo. The bar's width is
 * a fraction of the gap between two guide views. Data binding enters through bindViewModel, which
 * forwards to setViewModel. setViewModel reads the team's previous AnimationData from the optional
 * helper and then stores the new values, so the next binding animates from what was last shown.
 * Bar width and text are applied only at pre-draw, because the width depends on laid-out
 * positions. Reference rows get a neutral bar color and a grayscale logo.
 */
package ca.talveno.mobile.android.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import androidx.databinding.BindingAdapter
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utils.resetSaturation
import ca.talveno.mobile.android.common.utils.resolveDrawable
import ca.talveno.mobile.android.common.utils.setSaturation
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.databinding.ViewWidgetSeasonStatsPerPeriodTeamBinding
import com.evtara.media.sdk.viewmodel.components.RawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.widgets.seasonstatsperperiod.SeasonStatsPerPeriodTeamViewModel
import com.dralanor.coffeeshop.extensions.resColor
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.coffeeshop.extensions.resDrawable
import com.dralanor.coffeeshop.extensions.setWidth
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import com.dralanor.trikot.viewmodels.toIntColor
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

class SeasonStatsPerPeriodTeamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is inflated with attachToParent true, so the layout's views become direct
     * children of this ConstraintLayout.
     */
    private val binding = ViewWidgetSeasonStatsPerPeriodTeamBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * When this is null, nothing is animated: the bar and text are set directly on every binding.
     */
    var animationHelper: SeasonStatsPerPeriodAnimationHelper? = null

    init {
        // Shows the theme's selectableItemBackground as a foreground press effect.
        foreground = resDrawable(context.resolveDrawable(android.R.attr.selectableItemBackground))
    }

    companion object {
        /**
         * Lets layouts supply all three attributes together and routes them to setViewModel.
         */
        @BindingAdapter("view_model", "lifecycleOwnerWrapper", "reference")
        @JvmStatic
        fun bindViewModel(
            view: SeasonStatsPerPeriodTeamView,
            viewModel: SeasonStatsPerPeriodTeamViewModel,
            lifecycleOwnerWrapper: LifecycleOwnerWrapper,
            reference: Boolean
        ) {
            view.setViewModel(viewModel, lifecycleOwnerWrapper, reference)
        }

        private fun onRatioAnimationUpdate(view: SeasonStatsPerPeriodTeamView, it: ValueAnimator) {
            view.setRatio(it.animatedValue as Float)
        }

        /**
         * INTEGER truncates toward zero, so 12.7 shows "12". FLOAT shows Float.toString, such as
         * "3.5". Other types throw, but applyAnimatedData only passes INTEGER or FLOAT here.
         */
        private fun onValueAnimationUpdate(view: SeasonStatsPerPeriodTeamView, type: SeasonStatsPerPeriodTeamViewModel.ParsedValueType, it: ValueAnimator) {
            val animatedValue = it.animatedValue as Float
            view.binding.value.text = when (type) {
                SeasonStatsPerPeriodTeamViewModel.ParsedValueType.INTEGER -> animatedValue.toInt().toString()
                SeasonStatsPerPeriodTeamViewModel.ParsedValueType.FLOAT -> animatedValue.toString()
                else -> throw IllegalArgumentException("Unsupported ParsedValueType: $type")
            }
        }
    }

    private fun animateRatio(currentRatio: Float, ratio: Float) {
        // Each call starts a new animator with the default duration and interpolator, and every
        // frame resizes the bar.
        ValueAnimator.ofFloat(currentRatio, ratio).apply {
            addUpdateListener { onRatioAnimationUpdate(this@SeasonStatsPerPeriodTeamView, it) }
        }.start()
    }

    private fun animateValueText(currentValue: Float, value: Float, parsedValueType: SeasonStatsPerPeriodTeamViewModel.ParsedValueType) {
        ValueAnimator.ofFloat(currentValue, value).apply {
            addUpdateListener { onValueAnimationUpdate(this@SeasonStatsPerPeriodTeamView, parsedValueType, it) }
        }.start()
    }

    private fun applyAnimatedData(currentAnimationData: SeasonStatsPerPeriodAnimationHelper.AnimationData, viewModel: SeasonStatsPerPeriodTeamViewModel) {
        // The bar always animates from the stored ratio once previous data exists, whatever the
        // value type.
        animateRatio(currentAnimationData.ratio, viewModel.ratio)
        val currentDisplayedValue = currentAnimationData.value
        val viewModelValue = viewModel.parsedValue
        // The text animates only when both the previously stored value and the new parsed value
        // are present. Otherwise the raw text is shown below.
        val shouldAnimateValue = currentDisplayedValue != null &&
                viewModelValue != null
        if (shouldAnimateValue) {
            val currentDisplayedFloatValue = currentDisplayedValue.toFloat()
            val viewModelFloatValue = viewModelValue.toFloat()
            when (viewModel.parsedValueType) {
                SeasonStatsPerPeriodTeamViewModel.ParsedValueType.INTEGER, SeasonStatsPerPeriodTeamViewModel.ParsedValueType.FLOAT -> {
                    animateValueText(currentDisplayedFloatValue, viewModelFloatValue, viewModel.parsedValueType)
                }
                else -> {
                    // Other value types are not animated
                    setValueText(viewModel)
                }
            }
        }
        // When the text is not animated, the raw text is shown.
        if (!shouldAnimateValue) {
            setValueText(viewModel)
        }
    }

    private fun setRatio(ratio: Float) {
        // This is the pixel gap between the two guide views. It is only meaningful after layout,
        // which is why callers run inside doOnPreDraw.
        val linesMaxWidth = (binding.ratioEnd.left - binding.ratioStart.right)
        // For example, a 200 px gap with ratio 0.3 gives 60 px. A ratio of 0 still gets the
        // minimum bar width dimension.
        val ratioWidth = maxOf(resDimen(R.dimen.season_stats_per_period_min_bar_width).toFloat(), linesMaxWidth * ratio)
        binding.ratio.setWidth(ratioWidth.roundToInt())
    }

    private fun setValueText(viewModel: SeasonStatsPerPeriodTeamViewModel) {
        // Shows the raw (unparsed) text of the value label
        binding.value.text = (viewModel.value as? RawValueLabelViewModel)?.rawText
    }

    fun setViewModel(viewModel: SeasonStatsPerPeriodTeamViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper, reference: Boolean) {
        binding.setVariables(viewModel, lifecycleOwnerWrapper)
        bindViewModel(viewModel, lifecycleOwnerWrapper)
        // Without an id, everything below is skipped: no bar width, no value text, no bar color
        // and no logo saturation change.
        val teamId = viewModel.id ?: return
        // This must be read before setAnimationData below overwrites the entry. Otherwise the
        // animation would run from the new values to themselves.
        val currentAnimationData = animationHelper?.getAnimationData(teamId)
        // Waits until ratioEnd is about to draw, so the guide views' left and right positions are
        // set before the bar width is computed.
        binding.ratioEnd.doOnPreDraw {
            if (currentAnimationData != null) {
                applyAnimatedData(currentAnimationData, viewModel)
            } else {
                setRatio(viewModel.ratio)
                setValueText(viewModel)
            }
        }
        // Stored right away rather than when the animation ends, so a rebinding mid-animation
        // starts from this binding's target values.
        animationHelper?.setAnimationData(teamId, SeasonStatsPerPeriodAnimationHelper.AnimationData(viewModel.ratio, viewModel.parsedValue))
        binding.ratio.setBackgroundColor(
            if (reference) {
                resColor(R.color.quinaryBackgroundColor)
            } else {
                viewModel.color.toIntColor()
            }
        )
        // Reference rows get a grayscale logo. Other rows reset saturation so a view earlier bound
        // as reference does not stay gray.
        if (reference) {
            binding.logo.setSaturation(0f)
        } else {
            binding.logo.resetSaturation()
        }
    }
}
