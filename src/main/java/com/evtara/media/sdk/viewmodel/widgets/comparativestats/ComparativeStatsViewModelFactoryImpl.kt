/*
 * Default ComparativeStatsViewModelFactory, in which each method builds a new concrete view model
 * straight from its arguments, with no caching or checks, so repeated calls give distinct objects.
 * Only the featured row method branches, choosing its concrete type from the item's isTeamRatio
 * flag.
 */
package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.evtara.media.sdk.usecase.widgets.ComparativeStatsData
import com.evtara.media.sdk.usecase.widgets.ExpectedGoalsData
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Instrumented
@Single
class ComparativeStatsViewModelFactoryImpl : ComparativeStatsViewModelFactory {
    /**
     * The listener goes only to the expected goals row; no other row built here takes one.
     */
    override fun createFeaturedExpectedGoalsListItemViewModel(
        expectedGoalsData: ExpectedGoalsData,
        listener: WidgetsListener
    ): FeaturedExpectedGoalsListItemViewModel =
        FeaturedExpectedGoalsListItemViewModelImpl(expectedGoalsData, listener)

    override fun createTeamHeaderListItemViewModel(
        comparativeStatsData: ComparativeStatsData
    ): TeamHeaderComparativeStatListItemViewModel =
        TeamHeaderComparativeStatListItemViewModelImpl(comparativeStatsData)

    override fun createFeaturedTripleVerticalListItemViewModel(
        comparativeStatsData: ComparativeStatsData
    ): FeaturedTripleVerticalComparativeListItemViewModel =
        FeaturedTripleVerticalComparativeListItemViewModelImpl(comparativeStatsData)

    override fun createFeaturedDualListItemViewModel(
        comparativeStatsData: ComparativeStatsData,
        comparativeStatsItemData: ComparativeStatsData.ComparativeStatsItemData
    ): FeaturedDualComparativeListItemViewModel =
        FeaturedDualComparativeListItemViewModelImpl(comparativeStatsData, comparativeStatsItemData)

    /**
     * For example, an item with isTeamRatio true yields
     * FeaturedComparativeTeamRatioListItemViewModelImpl and false yields
     * FeaturedComparativeListItemViewModelImpl, while callers see only
     * FeaturedComparativeListItemViewModel.
     */
    override fun createFeaturedListItemViewModel(
        comparativeStatsData: ComparativeStatsData,
        comparativeStatsItemData: ComparativeStatsData.ComparativeStatsItemData
    ): FeaturedComparativeListItemViewModel =
        if (comparativeStatsItemData.isTeamRatio) {
            FeaturedComparativeTeamRatioListItemViewModelImpl(
                comparativeStatsData,
                comparativeStatsItemData
            )
        } else {
            FeaturedComparativeListItemViewModelImpl(comparativeStatsData, comparativeStatsItemData)
        }

    /**
     * Regular rows take the same two inputs as featured ones but do no branching on the item.
     */
    override fun createRegularListItemViewModel(
        comparativeStatsData: ComparativeStatsData,
        comparativeStatsItemData: ComparativeStatsData.ComparativeStatsItemData
    ): RegularComparativeStatListItemViewModel =
        RegularComparativeStatListItemViewModelImpl(comparativeStatsData, comparativeStatsItemData)
}
