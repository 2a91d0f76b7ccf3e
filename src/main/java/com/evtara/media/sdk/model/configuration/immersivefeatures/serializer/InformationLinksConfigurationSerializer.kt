/*
 * Decodes four URL strings from a JSON object into an InformationLinksConfiguration. Each string
 * is read by key with the string lookup helper of OverrideSerializer.
 * ImmersiveFeaturesConfigurationValueSerializer uses this class for its informationLinks section
 * and creates a new instance on each decode. Encoding uses the model's generated serializer.
 */
package com.evtara.media.sdk.model.configuration.immersivefeatures.serializer

import com.evtara.media.sdk.model.configuration.immersivefeatures.InformationLinksConfiguration
import com.evtara.media.sdk.model.configuration.serializer.OverrideSerializer
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

internal class InformationLinksConfigurationSerializer(
    platform: Platform,
    formFactor: FormFactor
) : OverrideSerializer<InformationLinksConfiguration>(platform, formFactor) {

    /**
     * Each constant is the JSON key passed to the helper for the property with the matching name.
     */
    private companion object {
        const val CUSTOMER_ELIGIBILITY_URL = "customerEligibilityUrl"
        const val NETWORK_PERFORMANCE_URL = "networkPerformanceUrl"
        const val CELLULAR_DATA_USAGE_URL = "cellularDataUsageUrl"
        const val IMMERSIVE_DATA_INFORMATION_URL = "immersiveDataInformationUrl"
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "InformationLinksConfigurationSerializer",
        PrimitiveKind.STRING
    )

    /**
     * Needs a JSON decoder and a JSON object, otherwise the cast or jsonObject throws. None of the
     * four results is defaulted, so whatever the helper returns, null included, reaches the model
     * unchanged.
     */
    override fun deserialize(decoder: Decoder): InformationLinksConfiguration =
        with((decoder as JsonDecoder).decodeJsonElement().jsonObject) {
            InformationLinksConfiguration(
                customerEligibilityUrl = deserializePrimitiveString(CUSTOMER_ELIGIBILITY_URL),
                networkPerformanceUrl = deserializePrimitiveString(NETWORK_PERFORMANCE_URL),
                cellularDataUsageUrl = deserializePrimitiveString(CELLULAR_DATA_USAGE_URL),
                immersiveDataInformationUrl = deserializePrimitiveString(
                    IMMERSIVE_DATA_INFORMATION_URL
                )
            )
        }

    /**
     * Writes with InformationLinksConfiguration's generated serializer rather than these key
     * lookups.
     */
    override fun serialize(encoder: Encoder, value: InformationLinksConfiguration) =
        encoder.encodeSerializableValue(InformationLinksConfiguration.serializer(), value)
}
