/*
 * Decodes the durations section into DurationsConfiguration.Value. It reads four millisecond
 * fields as longs and a refreshPolicies map of RefreshPolicy, all through helpers inherited from
 * OverrideSerializer. ConfigurationSerializer calls it for the durations key and replaces either a
 * SerializationException or a null result with DurationsConfiguration.Value(). Encoding delegates
 * to the generated Value serializer.
 */
package com.evtara.media.sdk.model.configuration.serializer

import com.evtara.media.sdk.model.configuration.DurationsConfiguration
import com.evtara.media.sdk.model.configuration.RefreshPolicy
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

/**
 * Unlike ConfigurationSerializer, this class has no Koin annotation. ConfigurationSerializer
 * constructs it afresh on every decode, passing its own platform and formFactor.
 */
internal class DurationsConfigurationSerializer(
    platform: Platform,
    formFactor: FormFactor,
) : OverrideSerializer<DurationsConfiguration.Value>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("DurationsConfigurationSerializer", PrimitiveKind.STRING)

    /**
     * A non-JSON decoder fails at the cast, and a non-object element fails at jsonObject, before
     * any field is read. Each field then comes from its own key in the same element.
     */
    override fun deserialize(decoder: Decoder): DurationsConfiguration.Value {
        val jsonDecoder = decoder as JsonDecoder
        val json = jsonDecoder.json
        val element = jsonDecoder.decodeJsonElement().jsonObject
        return DurationsConfiguration.Value(
            leaguesDrawerInstructionsDelayMs = deserializePrimitiveLong(element, LEAGUES_DRAWER_INSTRUCTIONS_DELAY_MS),
            gameStatusEventHeaderRefreshIntervalMs = deserializePrimitiveLong(element, GAME_STATUS_EVENT_HEADER_REFRESH_INTERVAL_MS),
            multiViewGameStatusEventHeaderRefreshIntervalMs = deserializePrimitiveLong(element, MULTI_VIEW_GAME_STATUS_EVENT_HEADER_REFRESH_INTERVAL_MS),
            immersiveLandscapeDrawerHideDelayMs = deserializePrimitiveLong(element, IMMERSIVE_LANDSCAPE_DRAWER_HIDE_DELAY_MS),
            refreshPolicies = deserializeMapObject(
                element,
                REFRESH_POLICIES,
                json,
                RefreshPolicy.serializer()
            )
        )
    }

    /**
     * Encoding ignores the helper-based reading and writes value with the generated
     * DurationsConfiguration.Value serializer.
     */
    override fun serialize(encoder: Encoder, value: DurationsConfiguration.Value) {
        encoder.encodeSerializableValue(DurationsConfiguration.Value.serializer(), value)
    }

    /**
     * Keys looked up in the durations object; the names ending in Ms are read as longs.
     */
    private companion object {
        const val LEAGUES_DRAWER_INSTRUCTIONS_DELAY_MS = "leaguesDrawerInstructionsDelayMs"
        const val GAME_STATUS_EVENT_HEADER_REFRESH_INTERVAL_MS = "gameStatusEventHeaderRefreshIntervalMs"
        const val MULTI_VIEW_GAME_STATUS_EVENT_HEADER_REFRESH_INTERVAL_MS = "multiViewGameStatusEventHeaderRefreshIntervalMs"
        const val IMMERSIVE_LANDSCAPE_DRAWER_HIDE_DELAY_MS = "immersiveLandscapeDrawerHideDelayMs"
        const val REFRESH_POLICIES = "refreshPolicies"
    }
}
