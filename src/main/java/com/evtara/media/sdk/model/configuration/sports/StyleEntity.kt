package com.evtara.media.sdk.model.configuration.sports

import kotlinx.serialization.Serializable

/** How a team, league or group is shown: its logo and the page templates its pages use. */
@Serializable
data class StyleEntity(
    val logo: LogoEntity,
    val eventTemplateId: String? = null,
    val teamTemplateId: String? = null,
    val leagueTemplateId: String? = null,
    val playerTemplateId: String? = null,
) : java.io.Serializable
