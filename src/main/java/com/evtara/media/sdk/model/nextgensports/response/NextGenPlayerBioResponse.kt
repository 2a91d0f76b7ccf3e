package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.LocalizeText
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A player's bio for the player page header: name, number, team, and the position, birthplace and
 * draft texts in English and French.
 */
@Serializable
data class NextGenPlayerBioResponse(
    val playerId: Int,
    val seoIdentifier: String = "",
    val firstName: String? = null,
    val lastName: String? = null,
    val number: Int? = null,
    val competitorId: Int? = null,
    private val teamSeoIdentifier: String? = null,
    private val teamSeoIdentifierFr: String? = null,
    private val positionShort: String? = null,
    private val positionShortFr: String? = null,
    private val birthPlace: String? = null,
    private val birthPlaceFr: String? = null,
    private val draftInfo: String? = null,
    private val draftInfoFr: String? = null,
) {
    @Transient
    val localizedTeamSeoIdentifier = LocalizeText(teamSeoIdentifier.orDefault(), teamSeoIdentifierFr.orDefault(teamSeoIdentifier.orEmpty()))

    @Transient
    val localizedPositionShort = LocalizeText(positionShort.orDefault(), positionShortFr.orDefault(positionShort.orEmpty()))

    @Transient
    val localizedBirthPlace = LocalizeText(birthPlace.orDefault(), birthPlaceFr.orDefault(birthPlace.orEmpty()))

    @Transient
    val localizedDraftInfo = LocalizeText(draftInfo.orDefault(), draftInfoFr.orDefault(draftInfo.orEmpty()))
}
