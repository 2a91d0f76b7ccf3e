/*
 * Reads a flat JSON object holding one boolean and three strings into the configuration type this
 * serializer handles, and encodes a value back with that type's generated serializer. There are no
 * nested structures, so every field is read straight off the decoded object.
 */
package com.evtara.media.sdk.model.configuration.serializer

import com.evtara.media.sdk.model.configuration.ViafouraConfiguration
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
 * The serializer that allows to manage "ViafouraConfiguration" overrides
 *
 * @property platform The platform
 * @property formFactor The form factor
 */
class ViafouraConfigurationSerializer(
    platform: Platform,
    formFactor: FormFactor
) : OverrideSerializer<ViafouraConfiguration>(
    platform,
    formFactor
) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "ViafouraConfigurationSerializer",
            PrimitiveKind.STRING
        )

    override fun serialize(encoder: Encoder, value: ViafouraConfiguration) {
        encoder.encodeSerializableValue(
            ViafouraConfiguration.serializer(),
            value
        )
    }

    override fun deserialize(decoder: Decoder): ViafouraConfiguration {
        // Unlike the tutorial and schedule serializers, this one keeps no Json instance, because
        // no field needs a nested serializer. A decoder that is not a JsonDecoder fails the cast.
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject

        // Only this flag gets a default: a null result from the bool read becomes false.
        val commentsEnabled = jsonObject.deserializePrimitiveBool(
            key = COMMENTS_ENABLED
        ) ?: false

        // The three strings are never checked, and a null result goes to the constructor
        // unchanged. An object holding only {"commentsEnabled": true} still decodes, with
        // siteDomain, loginUrl and commentsUrl all null.
        val siteDomain = jsonObject.deserializePrimitiveString(
            key = SITE_DOMAIN
        )

        val loginUrl = jsonObject.deserializePrimitiveString(
            key = LOGIN_URL,
        )

        val commentsUrl = jsonObject.deserializePrimitiveString(
            key = COMMENTS_URL,
        )

        return ViafouraConfiguration(
            commentsEnabled = commentsEnabled,
            siteDomain = siteDomain,
            loginUrl = loginUrl,
            commentsUrl = commentsUrl
        )
    }

    /**
     * The constants are the JSON keys read in deserialize.
     */
    private companion object {
        const val COMMENTS_ENABLED = "commentsEnabled"
        const val SITE_DOMAIN = "siteDomain"
        const val LOGIN_URL = "loginUrl"
        const val COMMENTS_URL = "commentsUrl"
    }
}
