/*
 * Builds one selectable scoreboard date item for a whole month: the uppercased month abbreviation
 * is the title and the year is the subtitle. All texts are derived once at construction from the
 * YearMonth and the brand's locale. The selected flag chooses between normal and selected
 * appearances through selectAppearance. The action publisher is supplied by the caller and stored
 * as given.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.abbreviation
import com.evtara.media.sdk.extensions.richText
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.viewmodel.components.label
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.KlockLocale
import korlibs.time.YearMonth
import org.reactivestreams.Publisher

@Instrumented
class YearMonthEventDateViewModelImpl(
    yearMonth: YearMonth,
    brand: Brand,
    override val selected: Boolean,
    override var action: Publisher<ViewModelAction>
) : MutableListItemViewModel(), EventDateViewModel {
    private val klockLocale: KlockLocale = brand.toKlockLocale()
    /**
     * The year is kept as plain digits with no locale formatting.
     */
    private val yearText: String = yearMonth.yearInt.toString()
    private val monthAbbreviation: String = yearMonth.month.abbreviation(klockLocale)
    private val monthName: String = yearMonth.month.localName(klockLocale)
    /**
     * The id is the year text followed directly by the abbreviation. It does not depend on
     * selection, so both selection states of a month share one id.
     */
    override var comparableId: String = "$yearText$monthAbbreviation"

    override val title: MutableLabelViewModel = label {
        richText = monthAbbreviation
            .uppercase()
            .richText(
                selectAppearance(
                    selected,
                    ZenvaZoTextAppearanceResource.SCOREBOARD_DATE_TITLE,
                    ZenvaZoTextAppearanceResource.SCOREBOARD_DATE_TITLE_SELECTED
                )
            ).just()
    }
    override val subtitle: MutableLabelViewModel = label {
        richText = yearText
            .richText(
                selectAppearance(
                    selected,
                    ZenvaZoTextAppearanceResource.SCOREBOARD_DATE_SUBTITLE,
                    ZenvaZoTextAppearanceResource.SCOREBOARD_DATE_SUBTITLE_SELECTED
                )
            ).just()
    }
    /**
     * The spoken label uses the full local month name followed by the year, instead of the
     * uppercased abbreviation shown on screen.
     */
    override var accessibilityLabel: Publisher<String> = "$monthName $yearText".just()

    /**
     * Returns the selected appearance when the flag is true and the normal one otherwise. The
     * parameter shadows the property, so callers pass the flag explicitly.
     */
    private fun selectAppearance(
        selected: Boolean,
        normalAppearance: ZenvaZoTextAppearanceResource,
        selectedAppearance: ZenvaZoTextAppearanceResource
    ): ZenvaZoTextAppearanceResource {
        if (selected) {
            return selectedAppearance
        }
        return normalAppearance
    }

    /**
     * Unlike WeekEventDateViewModel, this compares the title and subtitle label view models with
     * == rather than their source strings. The result therefore rests on how MutableLabelViewModel
     * defines equals, alongside the selection flag.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        return if (other is YearMonthEventDateViewModelImpl) {
            title == other.title && subtitle == other.subtitle && selected == other.selected
        } else {
            false
        }
    }
}
