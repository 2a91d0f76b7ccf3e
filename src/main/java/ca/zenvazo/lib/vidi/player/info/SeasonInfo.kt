package ca.zenvazo.lib.vidi.player.info

import java.io.Serializable

/**
 * Contains information related to a season.
 *
 * @property season The season label.
 * @property episodes The episodes of the season.
 */
data class SeasonInfo(
    val season: String,
    val episodes: List<EpisodeInfo>
) : Serializable
