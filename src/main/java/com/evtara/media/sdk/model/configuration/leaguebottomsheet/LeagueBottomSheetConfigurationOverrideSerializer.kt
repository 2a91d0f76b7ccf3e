/*
 * Reads a LeagueBottomSheetConfiguration from a JSON object with a serializer tied to a platform
 * and form factor, and writes it back through the data class's generated serializer. Deserializing
 * looks up the adInfo object and the adPlacements array by key. It then replaces each null result
 * with the matching default from a fresh no-argument instance.
 */
package com.evtara.media.sdk.model.configuration.leaguebottomsheet

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.evtara.media.sdk.model.configuration.advertisement.AdInfo
import com.evtara.media.sdk.model.configuration.advertisement.AdPlacement
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

internal class LeagueBottomSheetConfigurationOverrideSerializer  (
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<LeagueBottomSheetConfiguration>(platform, formFactor) {


    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "LeagueBottomSheetConfigurationOverrideSerializer",
            PrimitiveKind.STRING
        )

    override fun deserialize(decoder: Decoder): LeagueBottomSheetConfiguration {
        // The cast limits this serializer to JSON decoding; any other decoder fails here with a
        // ClassCastException.
        val dec = decoder as JsonDecoder
        // Input that is not a JSON object, such as an array or a string, makes jsonObject throw.
        val json = dec.decodeJsonElement().jsonObject
        val adInfo: AdInfo.Ad? =
            json.deserializeJsonObject("adInfo", dec.json, AdInfo.Ad.serializer())
        val adPlacements : List<AdPlacement>? =
            json.deserializeJsonArray("adPlacements", dec.json, AdPlacement.serializer())
        // Fields missing from the JSON fall back to the configuration's defaults
        val defaulted = LeagueBottomSheetConfiguration()
        // For example, input holding only adInfo keeps that ad and gets an empty placement list.
        return LeagueBottomSheetConfiguration(
            adInfo = adInfo ?: defaulted.adInfo,
            adPlacements = adPlacements ?: defaulted.adPlacements
        )
    }

    /**
     * Writing delegates to the generated serializer, so each field is encoded in the data class's
     * own layout.
     */
    override fun serialize(encoder: Encoder, value: LeagueBottomSheetConfiguration) {
        encoder.encodeSerializableValue(
            LeagueBottomSheetConfiguration.serializer(),
            value
        )
    }
}
