/*
 * Converts StatisticsResponse data into domain Statistics; the list version passes each element's
 * zero-based position as its index. JvmName fixes the Java-facing class name.
 */
@file:JvmName("StatsUseCaseKt")

package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.extensions.filterValuesNotNull
import com.evtara.media.sdk.model.datacrunch.stats.StatisticsResponse
import com.evtara.media.sdk.model.domain.Statistics

/**
 * Each column in autoSequenceColumns gets index + 1 as a string in both stats and competitor maps;
 * for example, index 2 gives "3". Because these are added with +, they override same-named
 * response entries.
 */
fun StatisticsResponse.toStatistics(
  index: Int = -1,
  autoSequenceColumns: List<String> = emptyList(),
  leagueDatacrunchId: String? = null,
): Statistics = Statistics(
  id = id,
  stats = stats.filterValuesNotNull() + autoSequenceColumns
    .associateWith { (index + 1).toString() },
  competitor = competitor.filterValuesNotNull() + autoSequenceColumns
    .associateWith { (index + 1).toString() },
  player = player,
  playerId = playerId.toString(),
  playerSeoIdentifier = player?.seoIdentifier ?: "",
)

/**
 * Since mapIndexed starts at 0, the first response's sequence columns read "1".
 */
fun List<StatisticsResponse>.toStatistics(
  autoSequenceColumns: List<String> = emptyList(),
  leagueDatacrunchId: String? = null,
) = mapIndexed { index, statisticsResponse -> statisticsResponse.toStatistics(index, autoSequenceColumns, leagueDatacrunchId) }
