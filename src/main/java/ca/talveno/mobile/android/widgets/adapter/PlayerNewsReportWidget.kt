package ca.talveno.mobile.android.widgets.adapter

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.adapter.viewModelAdapter
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportBinding
import com.evtara.media.sdk.viewmodel.widgets.playernewsreport.PlayerNewsReportBodyViewModel
import com.evtara.media.sdk.viewmodel.widgets.playernewsreport.PlayerNewsReportFooterViewModel
import com.evtara.media.sdk.viewmodel.widgets.playernewsreport.PlayerNewsReportHeaderViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

/**
 * A report's rows: its header, its body and its footer. Any other view model throws
 * IllegalArgumentException when its layout is looked up.
 */
private fun getPlayerNewsReportItemLayout(model: ListItemViewModel): Int {
    return when (model) {
        is PlayerNewsReportHeaderViewModel -> R.layout.view_widget_player_news_report_header_list_item
        is PlayerNewsReportBodyViewModel -> R.layout.view_widget_player_news_report_body_list_item
        is PlayerNewsReportFooterViewModel -> R.layout.view_widget_player_news_report_footer_list_item
        else -> throw IllegalArgumentException("Unsupported view model")
    }
}

fun setupPlayerNewsReportWidget(viewHolder: ViewModelAdapter<*>.ViewHolder<*>) {
    val binding = viewHolder.binding as ViewWidgetPlayerNewsReportBinding
    binding.content.table.adapter = viewModelAdapter<ListItemViewModel>(
        viewHolder,
        layoutMapper = { model -> getPlayerNewsReportItemLayout(model) },
    )
}
