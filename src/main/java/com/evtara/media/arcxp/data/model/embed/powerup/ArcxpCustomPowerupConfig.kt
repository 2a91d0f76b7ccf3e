package com.evtara.media.arcxp.data.model.embed.powerup

import com.evtara.media.arcxp.data.model.embed.feedlink.ArcxpFeedLink
import kotlinx.serialization.Serializable

/**
 * A powerup embed: third-party HTML or script, a leader profile or a video playlist; which one it
 * is depends on the keys present.
 */
@Serializable
data class ArcxpCustomPowerupConfig(
    val embedType: String? = null,
    val embedHtml: String? = null,
    val embedScript: String? = null,
    val leaderProfile: ArcxpLeaderProfileConfig? = null,
    val videoPlaylist: ArcxpVideoPlaylistConfig? = null,
    val feedLink: ArcxpFeedLink? = null,
)

@Serializable
data class ArcxpLeaderProfileConfig(
    val leaderName: String? = null,
    val leaderAge: String? = null,
    val leaderBirthplace: String? = null,
    val leaderRiding: String? = null,
    val leaderSpouse: String? = null,
    val leaderChildren: String? = null,
)

/**
 * A playlist by its UUID, or explicit video ids.
 */
@Serializable
data class ArcxpVideoPlaylistConfig(
    val playlistUuid: String? = null,
    val videoIds: List<String>? = null,
)
