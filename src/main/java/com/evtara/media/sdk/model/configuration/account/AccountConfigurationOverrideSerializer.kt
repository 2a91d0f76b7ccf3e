package com.evtara.media.sdk.model.configuration.account

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

internal class AccountConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<AccountConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("AccountConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): AccountConfiguration {
        val d = decoder as JsonDecoder
        val obj = d.decodeJsonElement().jsonObject
        return AccountConfiguration(
            create = obj.deserializeJsonObject("create", d.json, CreateAccountConfigurationOverrideSerializer(platform, formFactor)),
            legalFooter = obj.deserializeJsonObject("legalFooter", d.json, LegalFooterConfigurationOverrideSerializer(platform, formFactor)),
            accountLinkingEnabled = obj.deserializePrimitiveBool("accountLinkingEnabled") ?: false,
        )
    }

    override fun serialize(encoder: Encoder, value: AccountConfiguration) =
        encoder.encodeSerializableValue(AccountConfiguration.serializer(), value)
}
