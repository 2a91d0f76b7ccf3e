package com.evtara.media.sdk.model.domain

/**
 * The filters a statistics table offers, in titled groups: each filter names the field it sets and
 * its options (value and title), the first option being its default.
 */
data class FiltersCollection(
    val groups: List<Group>,
) {
    data class Group(
        val title: String,
        val filters: List<FilterItem>,
    )

    data class FilterItem(
        val field: String,
        val options: List<FilterOption>,
    )

    data class FilterOption(
        val value: String,
        val title: String,
    )
}
