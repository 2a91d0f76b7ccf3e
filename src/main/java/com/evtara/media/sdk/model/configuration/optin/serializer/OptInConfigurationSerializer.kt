/*
 * Builds an OptInConfiguration from a JSON object. It first reads every field into a nullable
 * local through the inherited helpers, then enforces which ones must be present while constructing
 * the model. The affiliateBDUs array is decoded with the built-in String serializer. The ui object
 * is decoded by an OptInUISerializer that receives this instance's platform and formFactor. Unlike
 * the other serializers in this package, this class is public rather than internal. Encoding
 * delegates to the generated OptInConfiguration serializer.
 */
package com.evtara.media.sdk.model.configuration.optin.serializer

import com.evtara.media.sdk.model.configuration.optin.OptInConfiguration
import com.evtara.media.sdk.model.configuration.serializer.OverrideSerializer
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

class OptInConfigurationSerializer(
    platform: Platform,
    formFactor: FormFactor,
): OverrideSerializer<OptInConfiguration>(platform, formFactor) {

    companion object {
        private const val ENABLED = "enabled"
        private const val USE_TLS = "useTLS"
        private const val BISP_APP_ID = "bispAppId"
        private const val LANGUAGE = "language"
        private const val FLOW_TYPE = "flowType"
        private const val DECISION_STATE_EXPIRY_DAYS = "decisionStateExpiryDays"
        private const val DECISION_STATE_URL = "decisionStateUrl"
        private const val BISP_SOCKET_IP = "bispSocketIP"
        private const val BISP_URL = "bispUrl"
        private const val CONNECTION_TIMEOUT_MS = "connectionTimeoutMs"
        private const val AFFILIATE_BDUS = "affiliateBDUs"
        private const val UI = "ui"
    }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("OptInConfigurationSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OptInConfiguration {
        // The cast limits this serializer to the Json format; other decoders throw
        // ClassCastException.
        val jsonDecoder = decoder as JsonDecoder
        // This Json instance is handed to the array and object helpers below, so nested values are
        // decoded with it.
        val json = jsonDecoder.json

        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        // No presence check runs until every key has been read.
        val enabled = deserializePrimitiveBool(jsonObject, ENABLED)
        val useTLS = deserializePrimitiveBool(jsonObject, USE_TLS)
        val bispAppId = deserializePrimitiveString(jsonObject, BISP_APP_ID)
        val language = deserializePrimitiveString(jsonObject, LANGUAGE)
        val flowType = deserializePrimitiveString(jsonObject, FLOW_TYPE)
        val decisionStateExpiryDays = deserializePrimitiveInt(jsonObject,DECISION_STATE_EXPIRY_DAYS)
        val decisionStateUrl = deserializePrimitiveString(jsonObject, DECISION_STATE_URL)
        val bispSocketIp = deserializePrimitiveString(jsonObject, BISP_SOCKET_IP)
        val bispUrl = deserializePrimitiveString(jsonObject, BISP_URL)
        val connectionTimeoutMs = deserializePrimitiveLong(jsonObject, CONNECTION_TIMEOUT_MS)
        val affiliatedBDUs = deserializeJsonArray(jsonObject, AFFILIATE_BDUS, json, String.serializer())
        val ui = deserializeJsonObject(jsonObject, UI, json, OptInUISerializer(platform, formFactor))

        // Named arguments are evaluated in the order written, so when several required values are
        // null the first one in this list decides the message; for example, with both flowType and
        // ui null the error names flowType.
        return OptInConfiguration(
            enabled = enabled ?: throw SerializationException("$ENABLED is not a valid Boolean"),
            useTLS = useTLS ?: false,
            bispAppId = bispAppId,
            language = language,
            flowType = flowType ?: throw SerializationException("$FLOW_TYPE is not a valid String"),
            decisionStateExpiryDays = decisionStateExpiryDays
                ?: throw SerializationException("$DECISION_STATE_EXPIRY_DAYS is not a valid Int"),
            decisionStateUrl = decisionStateUrl ?: throw SerializationException("$DECISION_STATE_URL is not a valid String"),
            bispSocketIP = bispSocketIp,
            bispUrl = bispUrl,
            connectionTimeoutMs = connectionTimeoutMs ?: throw SerializationException("$CONNECTION_TIMEOUT_MS is not a valid Long"),
            affiliateBDUs = affiliatedBDUs ?: throw SerializationException("$AFFILIATE_BDUS is not a valid List<String>"),
            ui = ui ?: throw SerializationException("$UI is not a valid OptInUI")
        )
    }

    override fun serialize(encoder: Encoder, value: OptInConfiguration) {
        encoder.encodeSerializableValue(OptInConfiguration.serializer(), value)
    }

}
