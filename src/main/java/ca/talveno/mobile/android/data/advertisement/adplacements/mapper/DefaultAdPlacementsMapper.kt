/*
 * Builds the domain DefaultAdPlacements from the deserialized map, runs each list through
 * AdPlacementMapper and lowercases the keys; null input gives null.
 */
package ca.talveno.mobile.android.data.advertisement.adplacements.mapper

import ca.talveno.mobile.android.data.advertisement.adplacements.entity.DefaultAdPlacementsData
import ca.talveno.mobile.android.data.common.mapper.Mapper

import app.mobile.common.base.domain.advertisement.model.DefaultAdPlacements

import library.core.android.common.collection.transformValues

import java.util.Locale

class DefaultAdPlacementsMapper : Mapper<DefaultAdPlacementsData?, DefaultAdPlacements?> {

    private val placementMapper =
        AdPlacementMapper()

    override fun mapFrom(data: DefaultAdPlacementsData?): DefaultAdPlacements? {
        return when {
            // Locale.ROOT keeps lowercasing independent of the device locale. Keys that are equal
            // after lowercasing collapse to one entry, keeping the later one, e.g. "Home" and
            // "HOME" become a single "home".
            data != null -> DefaultAdPlacements(
                data.defaultAdPlacements.transformValues { placements ->
                    placements.mapNotNull { placementMapper.mapFrom(it) }
                }.mapKeys { it.key.lowercase(Locale.ROOT) }
            )
            else -> null
        }
    }
}
