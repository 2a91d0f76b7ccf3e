/*
 * Pairs a filters collection with the team options that go with it.
 */
package com.evtara.media.sdk.model.domain

data class StatsFiltersResult(
    val filtersCollection: FiltersCollection,
    val teams: List<FiltersCollection.FilterOption>,
)
