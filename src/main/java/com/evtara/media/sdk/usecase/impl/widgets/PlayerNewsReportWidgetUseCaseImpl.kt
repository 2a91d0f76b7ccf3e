/*
 * Builds the header, body and footer items for the player news report widget. Reports are cut to a
 * short or long count depending on whether any section is toggled. Each kept report becomes a date
 * header followed by its localized description, and an optional footer item shows whether the list
 * is expanded. Raw report dates are parsed first with a date-time pattern and then with a
 * date-only pattern.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.DateParser
import com.evtara.media.sdk.date.DateParserFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerNewsReportResponse
import com.evtara.media.sdk.usecase.widgets.PlayerNewsReportWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.playernewsreport.PlayerNewsReportData
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class PlayerNewsReportWidgetUseCaseImpl(
    private val brand: Brand,
    private val dateFormatterFactory: DateFormatterFactory,
    dateParserFactory: DateParserFactory
): PlayerNewsReportWidgetUseCase {

    /**
     * MAX_NEWS_COUNT is the limit once any section is toggled, and DEFAULT_NEWS_COUNT is the limit
     * otherwise. The two patterns are the shapes that raw report dates are parsed from.
     */
    private companion object {

        const val MAX_NEWS_COUNT = 10

        const val DEFAULT_NEWS_COUNT = 2

        const val RESPONSE_DATE_WITHOUT_TIME_FORMAT = "yyyy-MM-dd"

        const val RESPONSE_DATE_WITH_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    }

    /**
     * Both parsers are created once, when the object is built, and are reused for every header.
     */
    private val dateTimeParser: DateParser = dateParserFactory.createDateParser(RESPONSE_DATE_WITH_TIME_FORMAT)

    private val dateOnlyParser: DateParser = dateParserFactory.createDateParser(RESPONSE_DATE_WITHOUT_TIME_FORMAT)

    /**
     * A null response or null reports list gives an empty PlayerNewsReportData.
     */
    override fun getNewsReportData(data: NextGenPlayerNewsReportResponse?, toggledSections: Set<String>) =
        data?.reports?.let {
            val isToggled = toggledSections.isNotEmpty()
            // For example, 15 reports give 10 items when toggled and 2 when not. A list shorter
            // than the limit is kept whole.
            val reportsToShow = it.take(
                if (isToggled)
                    MAX_NEWS_COUNT
                else
                    DEFAULT_NEWS_COUNT
            )
            return@let PlayerNewsReportData(
                createBodyItems(reportsToShow) +
                    createFooterItems(isToggled, reportsToShow.size, it.size)
            )
        } ?: PlayerNewsReportData()


    /**
     * False for a null response, null reports or an empty reports list.
     */
    override fun isContentValid(data: NextGenPlayerNewsReportResponse?) =
        data?.reports?.isNotEmpty() == true

    /**
     * Each report gives two consecutive items, so n reports give 2n body items in report order.
     */
    private fun createBodyItems(playerReports: List<NextGenPlayerNewsReportResponse.Report>) =
        playerReports.map { report ->
            listOf(
                createHeader(report.date),
                PlayerNewsReportData.Item.Body(report.description(brand.locale))
            )
        }.flatten()

    private fun createHeader(rawDate: String): PlayerNewsReportData.Item.Header {
        val parsedDateTime: DateTimeTz? = dateTimeParser.tryParseDateOrNull(rawDate)
        // The date-only parser is tried only when the full date-time parse fails.
        val parsedDate: DateTimeTz? = parsedDateTime ?: dateOnlyParser.tryParseDateOrNull(rawDate)
        // If neither parse succeeds, or the formatter gives null, the header shows an empty
        // string.
        val eventDate: String = dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.ShortDate).formatNullableDate(parsedDate)
            ?: ""
        return PlayerNewsReportData.Item.Header(eventDate)
    }

    private fun createFooterItems(
        isToggled: Boolean,
        currentSize: Int,
        totalSize: Int
    ) = when {
        // A true footer appears when toggled and every report fits, for example 5 of 5. A false
        // footer appears when collapsed with more reports hidden, for example 2 of 15. Any other
        // case, such as toggled with 10 of 15 shown, gives no footer.
        isToggled && currentSize == totalSize -> true
        isToggled.not() && currentSize < totalSize -> false
        else -> null
    }?.let { listOf(PlayerNewsReportData.Item.Footer(it)) } ?: emptyList()
}
