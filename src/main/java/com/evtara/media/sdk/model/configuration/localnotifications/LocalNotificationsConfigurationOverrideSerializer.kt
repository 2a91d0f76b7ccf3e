/*
 * Reads a local notifications configuration from a JSON object field by field, keyed by the Kotlin
 * property names, through the reader helpers inherited from OverrideSerializer. Any field the JSON
 * does not yield is taken from a default-constructed configuration. Encoding goes straight to the
 * generated serializer, so this per-field reading applies only when decoding.
 */
package com.evtara.media.sdk.model.configuration.localnotifications

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

@Instrumented
internal class LocalNotificationsConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<LocalNotificationsConfiguration>(platform, formFactor) {
    private val serialDescriptor = PrimitiveSerialDescriptor("LocalNotificationsConfigurationOverrideSerializer", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): LocalNotificationsConfiguration {
        // Only JSON input works here: a decoder that is not a JsonDecoder makes this cast throw
        // ClassCastException, and the jsonObject access throws if the decoded element is not an
        // object.
        val jsonDecoder = (decoder as JsonDecoder)
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        val enabled = deserializePrimitiveBool(jsonObject, LocalNotificationsConfiguration::enabled.name)
        val templates = deserializeJsonObject(
            jsonObject, LocalNotificationsConfiguration::templates.name, jsonDecoder.json, LocalNotificationsConfiguration.NotificationTemplates.serializer()
        )
        // The safe cast turns any result that is not a List into null, so leagues falls back to
        // the default; the element type is not checked by this cast.
        val leagues = deserializeJsonArray(
            jsonObject, LocalNotificationsConfiguration::leagues.name, jsonDecoder.json, LocalNotificationsConfiguration.LeagueConfiguration.serializer()
        ) as? List<LocalNotificationsConfiguration.LeagueConfiguration>
        val evl = deserializePrimitiveInt(jsonObject, LocalNotificationsConfiguration::eventLimitPerSetting.name)
        val label = deserializePrimitiveString(jsonObject, LocalNotificationsConfiguration::settingsNotificationDisabledLabel.name)
        val button = deserializePrimitiveString(jsonObject, LocalNotificationsConfiguration::settingsNotificationDisabledButton.name)

        // Each null reading is replaced from a no-argument configuration; for example, the input
        // {"enabled": false} gives enabled false and every other field from these defaults.
        val defaultConfig = LocalNotificationsConfiguration()
        return LocalNotificationsConfiguration(
            enabled = enabled ?: defaultConfig.enabled,
            templates = templates ?: defaultConfig.templates,
            leagues = leagues ?: defaultConfig.leagues,
            eventLimitPerSetting = evl ?: defaultConfig.eventLimitPerSetting,
            settingsNotificationDisabledLabel = label ?: defaultConfig.settingsNotificationDisabledLabel,
            settingsNotificationDisabledButton = button ?: defaultConfig.settingsNotificationDisabledButton
        )
    }

    /**
     * Encoding skips the per-field readers, so the written form follows the generated serializer
     * rather than the reading done in deserialize.
     */
    override fun serialize(encoder: Encoder, value: LocalNotificationsConfiguration) {
        encoder.encodeSerializableValue(LocalNotificationsConfiguration.serializer(), value)
    }

    override val descriptor: SerialDescriptor get() = serialDescriptor
}
