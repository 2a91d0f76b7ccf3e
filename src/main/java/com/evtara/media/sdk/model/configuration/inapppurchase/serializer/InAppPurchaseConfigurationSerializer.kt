/*
 * Reads the in-app purchase configuration from a JSON object: a boolean flag, two localized texts,
 * a downgrade dialog object and a list of subscription plan collections, each under its own key.
 * Nested values are decoded with their generated serializers through the key helpers inherited
 * from OverrideSerializer, and the decoder must be a JsonDecoder. A missing flag becomes false and
 * missing plan collections become an empty list, while the object fields stay nullable. Writing is
 * delegated to the model's generated serializer.
 */
package com.evtara.media.sdk.model.configuration.inapppurchase.serializer

import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.configuration.SubscriptionPlanCollection
import com.evtara.media.sdk.model.configuration.inapppurchase.DowngradeDialogConfiguration
import com.evtara.media.sdk.model.configuration.inapppurchase.InAppPurchaseConfiguration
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

/**
 * The suppression covers the deprecated key constants used in deserialize.
 */
@Suppress("DEPRECATION")
class InAppPurchaseConfigurationSerializer(
    platform: Platform,
    formFactor: FormFactor
) : OverrideSerializer<InAppPurchaseConfiguration>(
    platform = platform,
    formFactor = formFactor
) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("InAppPurchaseConfigurationSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): InAppPurchaseConfiguration {
        // Only JSON decoding works, and any other Decoder type makes this cast throw.
        val jsonDecoder = decoder as JsonDecoder
        // The same Json instance is passed to every nested read so that its settings apply to them
        // too.
        val json = jsonDecoder.json
        with(jsonDecoder.decodeJsonElement().jsonObject) {

            // A null result from the helper turns into false, so the flag is true only when the
            // key yields true.
            val includeTaxLabel: Boolean = deserializePrimitiveBool(INCLUDE_TAX_LABEL) ?: false

            val legalDescription: LocalizeText? = deserializeJsonObject(
                key = LEGAL_DESCRIPTION,
                json = json,
                serializer = LocalizeText.serializer()
            )

            val downgradeDialog: DowngradeDialogConfiguration? =
                deserializeJsonObject(DOWNGRADE_DIALOG, json = json, serializer = DowngradeDialogConfiguration.serializer())

            // The list stays nullable here and is replaced by an empty list only when the model is
            // built, so the model never receives null.
            val subscriptionPlanCollections = deserializeJsonArray(
                key = SUBSCRIPTION_PLAN_COLLECTIONS,
                json = json,
                serializer = SubscriptionPlanCollection.serializer()
            )

            // Uses the same LocalizeText serializer as the legal description, so both texts share
            // one shape.
            val subtitle = deserializeJsonObject(
                key = SUBTITLE,
                json = json,
                serializer = LocalizeText.serializer()
            )

            return InAppPurchaseConfiguration(
                includeTaxLabel = includeTaxLabel,
                legalDescription = legalDescription,
                subtitle = subtitle,
                downgradeDialog = downgradeDialog,
                subscriptionPlanCollections = subscriptionPlanCollections ?: emptyList()
            )
        }
    }

    /**
     * Encoding goes through InAppPurchaseConfiguration.serializer() and not through the defaults
     * applied when reading.
     */
    override fun serialize(encoder: Encoder, value: InAppPurchaseConfiguration) {
        encoder.encodeSerializableValue(InAppPurchaseConfiguration.serializer(), value)
    }

    /**
     * These key names are matched against the incoming JSON object, and changing one changes which
     * field is read.
     */
    private companion object {
        @Deprecated("The SerialName attribute will not be accessible anymore")
        const val INCLUDE_TAX_LABEL = "includeTaxLabel"

        @Deprecated("The SerialName attribute will not be accessible anymore")
        const val LEGAL_DESCRIPTION = "legalDescription"

        @Deprecated("The SerialName attribute will not be accessible anymore")
        const val SUBTITLE = "subtitle"

        @Deprecated("The SerialName attribute will not be accessible anymore")
        const val DOWNGRADE_DIALOG = "downgradeDialog"

        @Deprecated("The SerialName attribute will not be accessible anymore")
        const val SUBSCRIPTION_PLAN_COLLECTIONS = "subscriptionPlanCollections"
    }
}
