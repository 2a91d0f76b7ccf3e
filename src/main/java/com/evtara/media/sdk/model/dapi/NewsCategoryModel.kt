package com.evtara.media.sdk.model.dapi

import com.evtara.media.sdk.model.configuration.sports.TeamEntity

/** The category a feed belongs to: its title, logo and, for a team's feed, the team. */
data class NewsCategoryModel(
    val title: String? = null,
    val logoUrl: String? = null,
    val teamEntity: TeamEntity? = null
)
