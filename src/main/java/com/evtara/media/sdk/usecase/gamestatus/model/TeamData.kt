/*
 * Describes one team on the banner: its logo, localized names, color, record and identifiers.
 */
package com.evtara.media.sdk.usecase.gamestatus.model

import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.resource.ZenvaZoImageResources

data class TeamData(
    val logoUrl: String,
    val localizedLocation: LocalizeText?,
    val localizedAbbreviation: LocalizeText?,
    val localizedClub: LocalizeText?,
    val primaryColor: String?,
    val record: String?,
    val competitorId: Int?,
    val seoIdentifier: String?,
    val logoPlaceholder: ZenvaZoImageResources = ZenvaZoImageResources.TEAM_PLACEHOLDER,
)
