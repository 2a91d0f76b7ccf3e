package com.evtara.media.sdk.model.datacrunch

import com.evtara.media.sdk.model.configuration.LocalizeText
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A team or player that takes part in an event, as DataCrunch sends it. Each text has an English
 * and a French field; a missing French text falls back to the English one.
 */
@Serializable
data class Competitor(
    val id: String = "",
    val competitorId: Int,
    val seoIdentifier: String = "",
    val seoIdentifierFr: String? = null,
    val playerSeoId: String? = null,
    val name: String? = null,
    val nameFr: String? = null,
    val shortName: String? = null,
    val shortNameFr: String? = null,
    val abbreviation: String? = null,
    val abbreviationFr: String? = null,
    val location: String? = null,
    val locationFr: String? = null,
    val club: String? = null,
    val clubFr: String? = null,
    val primaryColor: String? = null,
    val recordOverall: String? = null,
    val place: Int? = null,
    val points: Int? = null,
    val ranking: String? = null,
    val rankingFr: String? = null,
) : java.io.Serializable {

    @Transient
    val localizedName = localize(name, nameFr)

    /** The name a team picker lists the competitor under: its full name, as for the NextGen competitors. */
    @Transient
    val localizedPickerOptionName = localize(name, nameFr)

    @Transient
    val localizedShortName = localize(shortName, shortNameFr)

    @Transient
    val localizedAbbreviation = localize(abbreviation, abbreviationFr)

    @Transient
    val localizedLocation = localize(location, locationFr)

    @Transient
    val localizedClub = localize(club, clubFr)

    @Transient
    val localizedSeoIdentifier = localize(seoIdentifier, seoIdentifierFr)

    @Transient
    val localizedRanking = localize(ranking, rankingFr)

    private fun localize(en: String?, fr: String?) = LocalizeText(en.orEmpty(), fr ?: en.orEmpty())
}
