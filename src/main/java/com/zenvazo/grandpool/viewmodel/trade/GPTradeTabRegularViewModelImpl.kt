/*
 * Builds the regular Trade tab model from three prepared performer lists, injured, cold and
 * others, plus a fixed top ad. Each list backs its own table section. Each section gets an empty
 * list with a fill callback that assigns the matching list, and a configure callback that hides
 * the section when that list is empty and swaps its header for columns built with currentPeriod.
 * The ad model is made by a factory pulled from Koin.
 */
package com.zenvazo.grandpool.viewmodel.trade

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.model.advertisement.GPAdPlacement
import com.zenvazo.grandpool.model.advertisement.GPAdScreenName
import com.zenvazo.grandpool.utils.GPAdViewModelFactory
import com.zenvazo.grandpool.viewmodel.ad.GPAdViewModel
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.GPSectionViewModel
import com.zenvazo.grandpool.viewmodel.common.GPSectionViewModelImpl
import com.zenvazo.grandpool.viewmodel.common.GPTableListViewModel
import com.zenvazo.grandpool.viewmodel.common.GPTableListViewModelImpl
import com.zenvazo.grandpool.viewmodel.performers.GPPerformerItemViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The performer lists are only read, never copied, so whatever the caller passes is what each
 * section's list shows.
 */
@Instrumented
class GPTradeTabRegularViewModelImpl(
    i18N: I18N,
    private val injuredPerformers: List<GPPerformerItemViewModel>,
    private val coldPerformers: List<GPPerformerItemViewModel>,
    private val othersPerformers: List<GPPerformerItemViewModel>,
    private val currentPeriod: Int,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), GPTradeTabRegularViewModel, KoinComponent {
    // Sections start with period 0 headers; the real period is applied once the section is configured
    override val injuriesSection: GPSectionViewModel<GPTableListViewModel<VMDListViewModel<GPPerformerItemViewModel>>> =
        GPComponents.Section.performing(coroutineScope,
            i18N.get(GPKWordTranslation.HOME_SECTION_INJURIES),
            GPPerformersTradeTableConfiguration.buildColumns(coroutineScope, i18N, 0),
            VMDComponents.List.empty(coroutineScope) { fillInjuredList(this) },
            { configureInjuriesSection(this, coroutineScope, i18N) })

    /**
     * Same wiring as injuriesSection, but fed from coldPerformers and titled with the cold-section
     * key.
     */
    override val coldSection: GPSectionViewModel<GPTableListViewModel<VMDListViewModel<GPPerformerItemViewModel>>> =
        GPComponents.Section.performing(coroutineScope,
            i18N.get(GPKWordTranslation.HOME_SECTION_COLD),
            GPPerformersTradeTableConfiguration.buildColumns(coroutineScope, i18N, 0),
            VMDComponents.List.empty(coroutineScope) { fillColdList(this) },
            { configureColdSection(this, coroutineScope, i18N) })

    /**
     * Same wiring again for othersPerformers. Its title key sits under the trade group, while the
     * other two titles use home-section keys.
     */
    override val othersSection: GPSectionViewModel<GPTableListViewModel<VMDListViewModel<GPPerformerItemViewModel>>> =
        GPComponents.Section.performing(coroutineScope,
            i18N.get(GPKWordTranslation.TRADE_SECTION_OTHERS),
            GPPerformersTradeTableConfiguration.buildColumns(coroutineScope, i18N, 0),
            VMDComponents.List.empty(coroutineScope) { fillOthersList(this) },
            { configureOthersSection(this, coroutineScope, i18N) })

    /**
     * The factory comes from Koin through get, so a GPAdViewModelFactory must be registered before
     * this class is built; Koin's get throws when no definition exists.
     */
    override val topAd: GPAdViewModel =
        get<GPAdViewModelFactory>().createFixedAdViewModel(
            GPAdScreenName.TRADES,
            GPAdPlacement.TOP,
            coroutineScope
        )

    /**
     * Only sets elements, so the list shows exactly injuredPerformers, in order, with any
     * duplicates.
     */
    private fun fillInjuredList(list: VMDListViewModelImpl<GPPerformerItemViewModel>) {
        list.elements = injuredPerformers
    }

    /**
     * Works on one section. The configure lambda passes the section, and the class passes its own
     * scope and I18N.
     */
    private fun configureInjuriesSection(
        section: GPSectionViewModelImpl<GPTableListViewModel<VMDListViewModel<GPPerformerItemViewModel>>>,
        coroutineScope: CoroutineScope,
        i18n: I18N
    ) {
        // A section with no performers is hidden, so an empty injured list gives hidden = true.
        // The cast below needs section.content to be a GPTableListViewModelImpl, or it throws
        // ClassCastException. That cast is what lets the header be swapped for columns built with
        // currentPeriod, such as 3, instead of 0.
        section.hidden = injuredPerformers.isEmpty()

        (section.content as GPTableListViewModelImpl<VMDListViewModel<GPPerformerItemViewModel>>)
            .header = GPPerformersTradeTableConfiguration.buildColumns(coroutineScope, i18n, currentPeriod)
    }

    /**
     * Mirrors fillInjuredList for coldPerformers.
     */
    private fun fillColdList(list: VMDListViewModelImpl<GPPerformerItemViewModel>) {
        list.elements = coldPerformers
    }

    private fun configureColdSection(
        section: GPSectionViewModelImpl<GPTableListViewModel<VMDListViewModel<GPPerformerItemViewModel>>>,
        coroutineScope: CoroutineScope,
        i18n: I18N
    ) {
        // Hides the cold section when coldPerformers is empty, then rebuilds its header for
        // currentPeriod with the same cast.
        section.hidden = coldPerformers.isEmpty()

        (section.content as GPTableListViewModelImpl<VMDListViewModel<GPPerformerItemViewModel>>)
            .header = GPPerformersTradeTableConfiguration.buildColumns(coroutineScope, i18n, currentPeriod)
    }

    /**
     * Mirrors fillInjuredList for othersPerformers.
     */
    private fun fillOthersList(list: VMDListViewModelImpl<GPPerformerItemViewModel>) {
        list.elements = othersPerformers
    }

    private fun configureOthersSection(
        section: GPSectionViewModelImpl<GPTableListViewModel<VMDListViewModel<GPPerformerItemViewModel>>>,
        coroutineScope: CoroutineScope,
        i18n: I18N
    ) {
        // Hides the others section when othersPerformers is empty. Then, as with the other two
        // sections, it replaces the period 0 header with one for currentPeriod.
        section.hidden = othersPerformers.isEmpty()

        (section.content as GPTableListViewModelImpl<VMDListViewModel<GPPerformerItemViewModel>>)
            .header =
            GPPerformersTradeTableConfiguration.buildColumns(coroutineScope, i18n, currentPeriod)
    }
}
