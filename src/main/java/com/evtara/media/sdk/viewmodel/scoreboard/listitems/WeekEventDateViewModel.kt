/*
 * Builds one selectable scoreboard date item that stands for a week, with the week label as its
 * title and a month-and-day subtitle. All text is computed once in the constructor from the week's
 * start and end dates and the brand's locale. The locale sets the month naming and, for FR_CA,
 * puts the day before the month. The selected flag is fixed at construction: it picks the title
 * and subtitle text appearances and also takes part in content comparison.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.abbreviation
import com.evtara.media.sdk.extensions.richText
import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.usecase.scoreboard.ScoreboardEventDatesViewData
import com.evtara.media.sdk.viewmodel.components.label
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.KlockLocale
import org.reactivestreams.Publisher

@Instrumented
class WeekEventDateViewModel(
    week: ScoreboardEventDatesViewData.EventWeek,
    brand: Brand,
    override val selected: Boolean
) : MutableListItemViewModel(),
    EventDateViewModel {
    private val klockLocale: KlockLocale = brand.toKlockLocale()
    private val monthAbbreviation: String = week.startDate.month.abbreviation(klockLocale)
    /**
     * A one-day week shows a single day number; otherwise a range is built. For example, a start
     * day of 3 and an end day of 9 give "3-9". The korlibs "d" pattern does not zero-pad. A week
     * running from the 30th into the next month's 5th gives "30-5", labelled only with the start
     * month.
     */
    private val dayText: String = if (week.startDate == week.endDate) {
        week.startDate.format("d")
    } else {
        "${week.startDate.format("d")}-${week.endDate.format("d")}"
    }
    private val weekLabel: String = week.label
    /**
     * FR_CA order gives "3-9" followed by the abbreviation; every other locale gives the
     * abbreviation followed by "3-9".
     */
    private val monthDayText: String = if (brand.locale == LocaleIdentifier.FR_CA) {
        "$dayText $monthAbbreviation"
    } else {
        "$monthAbbreviation $dayText"
    }
    private val monthName: String = week.startDate.month.localName(klockLocale)
    /**
     * Same ordering rule but with the full month name; it is used only for the accessibility
     * label.
     */
    private val dayMonthText: String = if (brand.locale == LocaleIdentifier.FR_CA) {
        "$dayText $monthName"
    } else {
        "$monthName $dayText"
    }
    /**
     * Joins the label and month-day text with no separator. Selection is not part of the id, so a
     * selected and an unselected item for the same week share an id and differ only in content.
     */
    override var comparableId: String = "$weekLabel$monthDayText"

    override val title: MutableLabelViewModel = label {
        richText = weekLabel.richText(
            getTextAppearance(
                selected,
                ZenvaZoTextAppearanceResource.SCOREBOARD_DATE_TITLE,
                ZenvaZoTextAppearanceResource.SCOREBOARD_DATE_TITLE_SELECTED
            )
        ).just()
    }
    /**
     * Uppercasing happens only for display; monthDayText keeps its original case for the id and
     * for comparison.
     */
    override val subtitle: MutableLabelViewModel = label {
        richText = monthDayText
            .uppercase()
            .richText(
                getTextAppearance(
                    selected,
                    ZenvaZoTextAppearanceResource.SCOREBOARD_DATE_SUBTITLE,
                    ZenvaZoTextAppearanceResource.SCOREBOARD_DATE_SUBTITLE_SELECTED
                )
            ).just()
    }
    /**
     * Spoken text uses the full month name instead of the uppercased abbreviation, e.g. the week
     * label, a comma, then the month name and "3-9".
     */
    override var accessibilityLabel: Publisher<String> = "$weekLabel, $dayMonthText".just()

    /**
     * Compares the raw strings and the selection flag, so a change in selection alone counts as
     * changed content.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        return if (other is WeekEventDateViewModel) {
            weekLabel == other.weekLabel && monthDayText == other.monthDayText && selected == other.selected
        } else {
            false
        }
    }

    companion object
}
