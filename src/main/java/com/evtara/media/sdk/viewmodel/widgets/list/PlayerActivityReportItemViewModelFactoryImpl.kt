/*
 * Turns a player activity report response into two-text rows, one for each report entry. Each row
 * pairs a formatted date with the description for the injected brand.
 */
package com.evtara.media.sdk.viewmodel.widgets.list

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.DateParserFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerActivityReportWidgetConfiguration
import com.evtara.media.sdk.model.datacrunch.response.PlayerActivityReportResponse
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.dralanor.trikot.viewmodels.ListItemViewModel
import org.koin.core.annotation.Single

/**
 * Koin's Single annotation registers one shared instance of this factory.
 */
@Single
class PlayerActivityReportItemViewModelFactoryImpl(
        override val brand: Brand,
        private val dateParserFactory: DateParserFactory,
        private val dateFormatterFactory: DateFormatterFactory
) : PlayerActivityReportItemViewModelFactory() {
    override fun createTableListItems(data: PlayerActivityReportResponse?,
                                      config: PlayerActivityReportWidgetConfiguration.SportConfiguration,
                                      widget: Widget,
                                      listener: WidgetsListener): List<ListItemViewModel> {
        // Null data or a null report list gives an empty list, and mapIndexed passes each entry's
        // position so the rows alternate colour.
        return data?.playerActivityReport?.mapIndexed { index, report ->
            val dateParser = dateParserFactory.createDateParser("yyyy-MM-dd")
            val date = dateParser.tryParseDateOrNull(report.date)
            val dateFormatter = dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.AbbreviatedMonthWithYearAndDay)

            DoubleTextListItemViewModelImpl(
                    text1 = dateFormatter.formatNullableDate(date, true) ?: "",
                    text2 = report.localizedDescription[brand],
                    index = index
            )
        } ?: emptyList()
    }
}
