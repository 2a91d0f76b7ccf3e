package com.evtara.media.sdk.model.configuration.sports

import kotlinx.serialization.Serializable

/**
 * The figures of one stat, as text: the rank in the league, the value and the league leader's
 * value, and the leader's name when it is given apart. Any of them may be absent.
 */
@Serializable
data class StatData(
    val ranking: String? = null,
    val value: String? = null,
    val leader: String? = null,
    val leaderName: String? = null,
)
