/*
 * Decodes a single ApplicationUpdate from a JSON object in which versionName, updateTitle and
 * updateMessage are all required strings, and encodes values with the type's generated serializer.
 * A missing or null string fails the whole decode with a SerializationException naming the key.
 * ApplicationUpdatesConfigurationSerializer depends on that exception to drop an incomplete
 * update.
 */
package com.evtara.media.sdk.model.configuration.update.serializer

import com.evtara.media.sdk.model.configuration.serializer.OverrideSerializer
import com.evtara.media.sdk.model.configuration.update.ApplicationUpdate
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

/**
 * The serializer that allows to manage "ApplicationUpdate" overrides
 *
 * @property platform The platform
 * @property formFactor The form factor
 */
class ApplicationUpdateSerializer(
    platform: Platform,
    formFactor: FormFactor
) : OverrideSerializer<ApplicationUpdate>(
    platform,
    formFactor
) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "ApplicationUpdateSerializer",
            PrimitiveKind.STRING
        )

    override fun serialize(encoder: Encoder, value: ApplicationUpdate) {
        encoder.encodeSerializableValue(
            ApplicationUpdate.serializer(),
            value
        )
    }

    @Suppress("DuplicatedCode")
    override fun deserialize(decoder: Decoder): ApplicationUpdate {
        // The cast requires a JsonDecoder, and a non-object element fails at jsonObject.
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject

        // Each string goes into a nullable local first, and none is checked until the constructor
        // call below.
        val versionName = jsonObject.deserializePrimitiveString(
            key = VERSION_NAME
        )

        val updateTitle = jsonObject.deserializePrimitiveString(
            key = UPDATE_TITLE
        )

        val updateMessage = jsonObject.deserializePrimitiveString(
            key = UPDATE_MESSAGE,
        )

        // Kotlin evaluates the arguments left to right, so the first null in the order
        // versionName, updateTitle, updateMessage decides the message. With {"updateTitle": "t"},
        // the error names versionName even though updateMessage is missing too.
        return ApplicationUpdate(
            versionName = versionName ?: throw SerializationException("$VERSION_NAME is not a valid String"),
            updateTitle = updateTitle ?: throw SerializationException("$UPDATE_TITLE is not a valid String"),
            updateMessage = updateMessage ?: throw SerializationException("$UPDATE_MESSAGE is not a valid String")
        )
    }

    /**
     * The key constants also serve as the names in each error message.
     */
    private companion object {
        const val VERSION_NAME = "versionName"
        const val UPDATE_TITLE = "updateTitle"
        const val UPDATE_MESSAGE = "updateMessage"
    }
}
