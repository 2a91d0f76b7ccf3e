/*
 * Reads one venue's configuration from a JSON object, taking two URL strings as they come, mapping
 * the kiosk API version string to an enum with a fallback, and reading a string array into a list.
 * Keys are read through the helpers inherited from OverrideSerializer, and the decoder must be a
 * JsonDecoder. Serializing is delegated to the model's generated serializer.
 */
package com.evtara.media.sdk.model.configuration.immersivefeatures.serializer

import com.evtara.media.sdk.model.configuration.immersivefeatures.FDKioskApiVersion
import com.evtara.media.sdk.model.configuration.immersivefeatures.VenueConfiguration
import com.evtara.media.sdk.model.configuration.serializer.OverrideSerializer
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import java.util.Locale
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

/**
 * Lets the deprecated key constants below be used without compiler warnings.
 */
@Suppress("DEPRECATION")
class VenueConfigurationSerializer(
    platform: Platform,
    formFactor: FormFactor
) : OverrideSerializer<VenueConfiguration>(
    platform = platform,
    formFactor = formFactor
) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("VenueConfigurationSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): VenueConfiguration {
        // The cast throws a ClassCastException when this serializer is used outside JSON decoding.
        val jsonDecoder = decoder as JsonDecoder
        with(jsonDecoder.decodeJsonElement().jsonObject) {
            // Both URLs stay nullable, and no default is put in when their keys are absent.
            val fd4DSSServiceBaseUrl = deserializePrimitiveString(FD_4DSS_SERVICE_BASE_URL)
            val fdKioskApiBaseUrl = deserializePrimitiveString(FD_KIOSK_API_BASE_URL)
            // Matching ignores case, so "v4" and "V4" both give V4. An absent value, or an unknown
            // one such as "V5", falls back to DEFAULT_FD_KIOSK_API_VERSION, which is V3.
            val fdKioskApiVersion = deserializePrimitiveString(FD_KIOSK_API_VERSION)
                ?.let { version ->
                    when {
                        // Locale.ROOT keeps the lowercase step independent of the device locale,
                        // for example of the Turkish dotless i rule.
                        version.lowercase(Locale.ROOT) ==
                            FDKioskApiVersion.V3.name.lowercase(Locale.ROOT) ->
                            FDKioskApiVersion.V3
                        version.lowercase(Locale.ROOT) ==
                            FDKioskApiVersion.V4.name.lowercase(Locale.ROOT) ->
                            FDKioskApiVersion.V4
                        else -> DEFAULT_FD_KIOSK_API_VERSION
                    }
                } ?: DEFAULT_FD_KIOSK_API_VERSION

            // Array elements are decoded as plain strings, and an absent array becomes an empty
            // list instead of null.
            val showBell5GLogoForSports =
                deserializeJsonArray(SHOW_BELL_5G_LOGO_FOR_SPORTS, jsonDecoder.json, String.serializer())
                    ?: emptyList()

            return VenueConfiguration(
                fd4DSSServiceBaseUrl = fd4DSSServiceBaseUrl,
                fdKioskApiBaseUrl = fdKioskApiBaseUrl,
                fdKioskApiVersion = fdKioskApiVersion,
                showBell5GLogoForSports = showBell5GLogoForSports,
            )
        }
    }

    /**
     * Writing skips the reading rules above and uses the format of
     * VenueConfiguration.serializer().
     */
    override fun serialize(encoder: Encoder, value: VenueConfiguration) {
        encoder.encodeSerializableValue(VenueConfiguration.serializer(), value)
    }

    private companion object {
        @Deprecated("The SerialName attribute will not be accessible anymore")
        const val FD_4DSS_SERVICE_BASE_URL = "fd4DSSServiceBaseUrl"

        @Deprecated("The SerialName attribute will not be accessible anymore")
        const val FD_KIOSK_API_BASE_URL = "fdKioskApiBaseUrl"

        @Deprecated("The SerialName attribute will not be accessible anymore")
        const val FD_KIOSK_API_VERSION = "fdKioskApiVersion"

        @Deprecated("The SerialName attribute will not be accessible anymore")
        const val SHOW_BELL_5G_LOGO_FOR_SPORTS = "showBell5GLogoForSports"

        /**
         * Used both when the version is absent and when it matches no known enum name.
         */
        private val DEFAULT_FD_KIOSK_API_VERSION = FDKioskApiVersion.V3
    }
}
