/*
 * Builds an InAppPurchaseConfiguration from a JSON object field by field, so a payload may set
 * only some keys. Each value read through the inherited deserialize helpers (platform and form
 * factor go to the base class) is merged over a default-constructed instance. Encoding takes the
 * other path, handing the whole value to the generated serializer.
 */
package com.evtara.media.sdk.model.configuration.inapppurchase

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.configuration.SubscriptionPlanCollection
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

internal class InAppPurchaseConfigurationOverrideSerializer(platform: ConfigOverridePlatform, formFactor: ConfigOverrideFormFactor) :
    OverrideSerializer<InAppPurchaseConfiguration>(platform, formFactor) {

    override fun deserialize(decoder: Decoder): InAppPurchaseConfiguration {
        // The cast throws unless the decoder is JSON-backed. It also smart-casts decoder, so the
        // nested reads below can reuse decoder.json and its settings.
        decoder as JsonDecoder

        val jsonObject = decoder.decodeJsonElement().jsonObject
        val includeTaxLabel: Boolean? = jsonObject.deserializePrimitiveBool("includeTaxLabel")
        val legalDescription: LocalizeText? = jsonObject.deserializeJsonObject(
            key = "legalDescription",
            json = decoder.json,
            serializer = LocalizeText.serializer()
        )
        val subtitle: LocalizeText? = jsonObject.deserializeJsonObject(
            key = "subtitle",
            json = decoder.json,
            serializer = LocalizeText.serializer()
        )
        val downgradeDialog: DowngradeDialogConfiguration? = jsonObject.deserializeJsonObject(
            key = "downgradeDialog",
            json = decoder.json,
            serializer = DowngradeDialogConfiguration.serializer()
        )
        // The list type is nullable, so the fallback below can tell a null result apart from a
        // returned list, even an empty one.
        val subscriptionPlanCollections: List<SubscriptionPlanCollection>? =
            jsonObject.deserializeJsonArray(
                key = "subscriptionPlanCollections",
                json = decoder.json,
                itemSerializer = SubscriptionPlanCollection.serializer()
            )

        // This default instance is the single source of fallbacks. A field whose helper returned
        // null keeps its constructor default, such as false for includeTaxLabel and an empty list
        // for the collections, instead of those defaults being repeated here.
        val inAppPurchaseConfiguration = InAppPurchaseConfiguration()

        return InAppPurchaseConfiguration(
            includeTaxLabel = includeTaxLabel ?: inAppPurchaseConfiguration.includeTaxLabel,
            legalDescription = legalDescription ?: inAppPurchaseConfiguration.legalDescription,
            subtitle = subtitle ?: inAppPurchaseConfiguration.subtitle,
            downgradeDialog = downgradeDialog ?: inAppPurchaseConfiguration.downgradeDialog,
            subscriptionPlanCollections = subscriptionPlanCollections ?: inAppPurchaseConfiguration.subscriptionPlanCollections
        )
    }

    /**
     * Writes all fields through the generated serializer and not a hand-written mirror of the
     * reading logic above, so the output does not depend on platform or form factor.
     */
    override fun serialize(encoder: Encoder, value: InAppPurchaseConfiguration) =
        encoder.encodeSerializableValue(
            InAppPurchaseConfiguration.serializer(), value
        )

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("InAppPurchaseConfigurationOverrideSerializer", PrimitiveKind.STRING)
}
