/*
 * Holds one shared Json instance, built once and exposed through configuration. It accepts loose
 * input: non-strict syntax, unknown keys, special floating-point values, and invalid values that
 * are coerced to defaults.
 */
package com.zenvazo.grandpool.utils

import com.zenvazo.grandpool.configuration.GPNotificationItemData
import com.zenvazo.grandpool.configuration.advertisement.GPAdPlacementConfiguration
import com.zenvazo.grandpool.model.performer.GPPerformer
import com.zenvazo.grandpool.model.poolcategory.PoolCategory
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.plus

object GPJsonParserFactory {
    val configuration: Json
        get() = json

    private val json = Json { configureJson() }

    private fun JsonBuilder.configureJson() {
        prettyPrint = true
        isLenient = true
        ignoreUnknownKeys = true
        coerceInputValues = true
        allowSpecialFloatingPointValues = true
        // The four serializer modules are merged so that categories, performers, ad placements and
        // notification items all decode through this one instance.
        serializersModule =
            PoolCategory.serializerModule +
                    GPPerformer.serializerModule + GPAdPlacementConfiguration.serializerModule +
                    GPNotificationItemData.serializerModule
    }
}
