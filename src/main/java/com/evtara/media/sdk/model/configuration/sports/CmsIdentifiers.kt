package com.evtara.media.sdk.model.configuration.sports

import kotlinx.serialization.Serializable

/**
 * A team's or league's ids in the systems the app reads: the DataCrunch and NextGen stats feeds
 * (with the scoreboard query and association they use) and the Arc XP content tags.
 */
@Serializable
data class CmsIdentifiers(
    val datacrunch: String? = null,
    val nextGen: String? = null,
    val scoreboardQuery: String? = null,
    val association: String? = null,
    val arcxp: String? = null,
) : java.io.Serializable
