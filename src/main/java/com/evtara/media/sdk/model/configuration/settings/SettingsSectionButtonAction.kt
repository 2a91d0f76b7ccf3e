/*
 * Base type for actions that a settings section button can carry, decoded polymorphically by its
 * discriminator. The companion holds a polymorphic serializer and a lazily built SerializersModule
 * that registers four concrete actions and sends every other discriminator to UnknownAction. The
 * polymorphic serializer resolves subclasses only when this module is part of the Json
 * configuration.
 */
package com.evtara.media.sdk.model.configuration.settings

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

@Instrumented
@Serializable
abstract class SettingsSectionButtonAction: java.io.Serializable {
    /**
     * Each subclass supplies its own value, which is separate from the serial name that the
     * polymorphic serializer writes as the discriminator.
     */
    abstract val type: String

    companion object {
        /**
         * Use this instance of the polymorphic serializer to include it in your module for
         * serialization and deserialization.
         */
        val serializer: PolymorphicSerializer<SettingsSectionButtonAction> =
            PolymorphicSerializer(SettingsSectionButtonAction::class)

        /**
         * Built on first access and then reused; Kotlin's default lazy mode synchronizes that
         * first build.
         */
        val serializerModule: SerializersModule by lazy {
            createSerializersModule()
        }

        private fun createSerializersModule(): SerializersModule =
            SerializersModule {
                polymorphic(SettingsSectionButtonAction::class) {
                    subclass(
                        TeamNotificationsAction::class,
                        TeamNotificationsAction.serializer(),
                    )
                    subclass(
                        PrivacySettingsAction::class,
                        PrivacySettingsAction.serializer(),
                    )
                    subclass(
                        PrivacyNoticeAction::class,
                        PrivacyNoticeAction.serializer(),
                    )
                    subclass(
                        ExternalLinkAction::class,
                        ExternalLinkAction.serializer(),
                    )
                }

                // Unregistered action types fall back to UnknownAction
                polymorphicDefaultDeserializer(SettingsSectionButtonAction::class) { defaultDeserializer(it) }
            }

        /**
         * Ignores its argument, so any unregistered name, or a null one, is decoded with
         * UnknownAction; for example, a discriminator of "Foo" yields UnknownAction.
         */
        private fun defaultDeserializer(s: String?): DeserializationStrategy<SettingsSectionButtonAction> {
            return UnknownAction.serializer()
        }
    }
}
