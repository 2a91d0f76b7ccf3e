/*
 * Gson deserializer for a JSON object whose keys name groups of ad placements and whose values are
 * arrays. It builds a map from each key to its parsed placement list.
 */
package ca.talveno.mobile.android.data.advertisement.adplacements.deserializer

import ca.talveno.mobile.android.data.advertisement.adplacements.entity.AdPlacementData
import ca.talveno.mobile.android.data.advertisement.adplacements.entity.DefaultAdPlacementsData

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class DefaultAdPlacementsDataJsonDeserializer : JsonDeserializer<DefaultAdPlacementsData> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?)
            : DefaultAdPlacementsData? {
        // Any input that is not a JSON object, including null, yields an empty
        // DefaultAdPlacementsData rather than null.
        return when {
            json?.isJsonObject == true -> json.asJsonObject.keySet().fold(mutableMapOf<String, List<AdPlacementData>>()) { map, key ->
                val adPlacements = context?.deserialize<ArrayList<AdPlacementData>>(json.asJsonObject[key],
                        object : TypeToken<ArrayList<AdPlacementData>>() {}.type)
                // A key is skipped when the context is null or yields null for its value, so the
                // map holds only parsed lists.
                adPlacements?.let { map[key] = it }
                map
            }.let { DefaultAdPlacementsData(it) }
            else -> DefaultAdPlacementsData(mapOf())
        }
    }
}
