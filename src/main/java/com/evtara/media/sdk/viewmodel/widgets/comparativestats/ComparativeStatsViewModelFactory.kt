/*
 * Declares how the comparative stats widget builds its row view models, each from the shared
 * team-level data. Stat rows also take one ComparativeStatsItemData, header and triple vertical
 * rows take only ComparativeStatsData, and the expected goals row takes ExpectedGoalsData plus a
 * WidgetsListener.
 */
package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.evtara.media.sdk.usecase.widgets.ComparativeStatsData
import com.evtara.media.sdk.usecase.widgets.ExpectedGoalsData
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ComparativeStatsViewModelFactory {
    fun createFeaturedExpectedGoalsListItemViewModel(
        expectedGoalsData: ExpectedGoalsData,
        listener: WidgetsListener
    ): FeaturedExpectedGoalsListItemViewModel

    fun createTeamHeaderListItemViewModel(
        comparativeStatsData: ComparativeStatsData
    ): TeamHeaderComparativeStatListItemViewModel

    fun createFeaturedTripleVerticalListItemViewModel(
        comparativeStatsData: ComparativeStatsData
    ): FeaturedTripleVerticalComparativeListItemViewModel

    fun createFeaturedDualListItemViewModel(
        comparativeStatsData: ComparativeStatsData,
        comparativeStatsItemData: ComparativeStatsData.ComparativeStatsItemData
    ): FeaturedDualComparativeListItemViewModel

    /**
     * Returns only the featured interface type, so the concrete class is left to the
     * implementation.
     */
    fun createFeaturedListItemViewModel(
        comparativeStatsData: ComparativeStatsData,
        comparativeStatsItemData: ComparativeStatsData.ComparativeStatsItemData
    ): FeaturedComparativeListItemViewModel

    fun createRegularListItemViewModel(
        comparativeStatsData: ComparativeStatsData,
        comparativeStatsItemData: ComparativeStatsData.ComparativeStatsItemData
    ): RegularComparativeStatListItemViewModel
}
