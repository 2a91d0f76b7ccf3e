/*
 * Fixes the stats table use case's data to a list of ParsedStatsWithMetadata for standings tables.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.datacrunch.stats.standings.ParsedStatsWithMetadata
import com.evtara.media.sdk.viewmodel.widgets.stats.StatsTableWidgetUseCase

internal interface StandingsStatsTableWidgetUseCase : StatsTableWidgetUseCase<List<ParsedStatsWithMetadata>>
