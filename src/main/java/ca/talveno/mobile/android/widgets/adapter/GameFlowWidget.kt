package ca.talveno.mobile.android.widgets.adapter

import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.databinding.ViewWidgetGameFlowBinding
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter
import com.evtara.media.sdk.viewmodel.widgets.IWidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.gameflow.GameFlowChartWidgetViewModel

/**
 * The game flow widget: its team tabs get the widgets' tab padding, and its notable plays carousel
 * tells the widget's content which play it settled on, so the chart marks that play.
 */
fun setupGameFlow(adapter: WidgetsAdapter, viewHolder: ViewModelAdapter<IWidgetViewModel>.ViewHolder<*>) {
    val binding = viewHolder.binding as ViewWidgetGameFlowBinding
    with(adapter) {
        binding.tabLayout.setup(binding.tabLayout.resDimen(R.dimen.widget_tab_horizontal_padding))
    }
    setupNotablePlays(
        viewLifecycleOwner = viewHolder,
        view = binding.playsCarousel,
        layoutRes = R.layout.view_shots_chart_notable_play,
        isVerticalBar = false,
        peekDistance = binding.playsCarousel.resDimen(R.dimen.widget_shots_chart_notable_play_peek_distance),
        forceHover = true,
    ) { index ->
        // A holder no longer bound has no item to tell.
        viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
            (adapter.getItem(position) as GameFlowChartWidgetViewModel).content.setSelectedNotablePlayIndex(index)
        }
    }
}
