/*
 * Bundles a filter option's key and value with the configuration item it belongs to.
 */
package com.evtara.media.sdk.viewmodel.statistics.filter

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsFilterConfiguration

data class TypedFilterOption(
    val key: String,
    val value: String,
    val item: StatisticsFilterConfiguration.FilterItem,
)
