package ca.talveno.mobile.android.widgets.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.doOnLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.binding.ImageViewModelBinder
import ca.talveno.mobile.android.databinding.ViewWidgetShotsChartBinding
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter
import com.evtara.media.sdk.viewmodel.chart.ChartItemViewModel
import com.evtara.media.sdk.viewmodel.widgets.shotschart.ShotsChartWidgetViewModel

/**
 * The shots chart widget's tab bar gets the widgets' tab padding, as the score by period and
 * season stats per period tabs do; its notable plays carousel, as the game flow's, tells the
 * widget's content which play it settled on.
 */
fun WidgetsAdapter.setupShotsChart(viewHolder: ViewModelAdapter<*>.ViewHolder<*>) {
    val binding = viewHolder.binding as ViewWidgetShotsChartBinding
    binding.tabLayout.setup(binding.tabLayout.resDimen(R.dimen.widget_tab_horizontal_padding))
    setupNotablePlays(
        viewLifecycleOwner = viewHolder,
        view = binding.playsCarousel,
        layoutRes = R.layout.view_shots_chart_notable_play,
        isVerticalBar = false,
        peekDistance = binding.playsCarousel.resDimen(R.dimen.widget_shots_chart_notable_play_peek_distance),
        forceHover = true,
    ) { index ->
        viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
            (getItem(position) as ShotsChartWidgetViewModel).content.setSelectedNotablePlayIndex(index)
        }
    }
}

/**
 * Plots the chart's shots on the field: one dot a chart item, centred on its coordinate (a fraction
 * of the drawing zone's width and height). Goals are drawn above the other shots, the selected shot
 * above all. The dots are drawn again each time the chart's items change.
 */
fun bindShotData(
    binding: ViewWidgetShotsChartBinding,
    viewModel: ShotsChartWidgetViewModel,
    lifecycleOwner: LifecycleOwner,
) {
    val lifecycleOwnerWrapper = LifecycleOwnerWrapper(lifecycleOwner)
    val zone = binding.drawingZone
    viewModel.content.chart.chartData.elements
        .distinctUntilChanged()
        .observe(lifecycleOwner) { items ->
            zone.removeAllViews()
            items.forEach { item -> zone.addView(shotDot(zone, item, lifecycleOwnerWrapper)) }
        }
}

private fun shotDot(zone: FrameLayout, item: ChartItemViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper): ImageView {
    val size = zone.resDimen(R.dimen.widget_shots_chart_dot_size)
    val dot = ImageView(zone.context)
    dot.layoutParams = FrameLayout.LayoutParams(size, size)
    ImageViewModelBinder.bind(dot, item.image, lifecycleOwnerWrapper)
    // The zone's size is known once it is laid out; the dot is placed then.
    zone.doOnLayout {
        dot.translationX = item.coordinate.x * zone.width - size / 2f
        dot.translationY = item.coordinate.y * zone.height - size / 2f
    }
    item.selected.observe(lifecycleOwnerWrapper.lifecycleOwner) { selected ->
        dot.isSelected = selected
        dot.translationZ = when {
            selected -> 2f
            item.isGoal() -> 1f
            else -> 0f
        }
    }
    return dot
}
