/*
 * Builds one selectable entry for a scoreboard date strip from a zoned date-time, the brand and a
 * selected flag. Every text is computed once at construction from the brand's klock locale. The
 * title and subtitle labels get fixed rich-text publishers whose appearance depends on the
 * selected flag, chosen through getTextAppearance. The list matches entries by comparableId and
 * checks for changes with haveTheSameContent.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.abbreviation
import com.evtara.media.sdk.extensions.richText
import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.viewmodel.components.label
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import org.reactivestreams.Publisher

@Instrumented
class EventDateViewModelImpl(
    dateTime: DateTimeTz,
    brand: Brand,
    selected: Boolean
) : MutableListItemViewModel(), EventDateViewModel {
    override val selected: Boolean = selected

    private val locale = brand.toKlockLocale()
    private val dayOfMonth: String = dateTime.format("d")
    private val monthAbbreviation: String = dateTime.month.abbreviation(locale)
    private val monthName: String = dateTime.month.localName(locale)

    /**
     * Day of month followed by the month abbreviation, with no separator and no year, so the same
     * day and month in two different years give the same id.
     */
    override var comparableId: String = "${dayOfMonth}${monthAbbreviation}"
    private val dayTitle: String = dateTime.dayOfWeek.localShortName(locale).uppercase()
    private val dayName: String = dateTime.dayOfWeek.localName(locale)

    /**
     * French Canadian puts the day first, giving "5 <abbr>" for the 5th, while every other locale
     * gives "<abbr> 5"; the subtitle label uppercases the result.
     */
    private val dateSubtitle: String = if (brand.locale == LocaleIdentifier.FR_CA) {
        "$dayOfMonth $monthAbbreviation"
    } else {
        "$monthAbbreviation $dayOfMonth"
    }
    /**
     * Same ordering rule with the full month name; this value is used only in the accessibility
     * label, after the weekday name.
     */
    private val dateWithMonth: String = if (brand.locale == LocaleIdentifier.FR_CA) {
        "$dayOfMonth $monthName"
    } else {
        "$monthName $dayOfMonth"
    }

    /**
     * Properties initialize in declaration order, so dayTitle, dateSubtitle and selected must stay
     * above these labels, or configureTitle and configureSubtitle would read them before they are
     * set.
     */
    private val titleLabel: MutableLabelViewModel = label { configureTitle(this) }
    override val title: MutableLabelViewModel
        get() = titleLabel
    private val subtitleLabel: MutableLabelViewModel = label { configureSubtitle(this) }
    override val subtitle: MutableLabelViewModel
        get() = subtitleLabel
    override var accessibilityLabel: Publisher<String> = just("$dayName $dateWithMonth")

    private fun configureSubtitle(label: MutableLabelViewModel) {
        label.richText = just(
            richText(
                dateSubtitle.uppercase(),
                getTextAppearance(
                    selected,
                    ZenvaZoTextAppearanceResource.SCOREBOARD_DATE_SUBTITLE,
                    ZenvaZoTextAppearanceResource.SCOREBOARD_DATE_SUBTITLE_SELECTED
                )
            )
        )
    }

    private fun configureTitle(label: MutableLabelViewModel) {
        label.richText = just(
            richText(
                dayTitle,
                getTextAppearance(
                    selected,
                    ZenvaZoTextAppearanceResource.SCOREBOARD_DATE_TITLE,
                    ZenvaZoTextAppearanceResource.SCOREBOARD_DATE_TITLE_SELECTED
                )
            )
        )
    }

    /**
     * Only the title, the subtitle and the selection state are compared, and a list item of any
     * other type never matches.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (other !is EventDateViewModelImpl) return false

        return dayTitle == other.dayTitle &&
            dateSubtitle == other.dateSubtitle &&
            selected == other.selected
    }

    companion object
}
