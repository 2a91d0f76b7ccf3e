/*
 * Defines the polymorphic root for More-page actions and the serializers module that maps each
 * action's serial name to its serializer. Decoding goes through the companion serializer, which
 * can resolve subclasses only from a Json instance configured with serializerModule. The type
 * discriminator in the JSON selects the subclass, and any discriminator not registered here is
 * decoded with UnknownAction's serializer instead of failing.
 */
package com.evtara.media.sdk.model.configuration.more

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

@Serializable
abstract class MorePageAction : java.io.Serializable {

    abstract val type: String

    companion object {
        val serializer = PolymorphicSerializer(MorePageAction::class)

        /**
         * Built once, on first access; callers must include it in their Json configuration, or the
         * polymorphic serializer finds no subclasses.
         */
        val serializerModule by lazy { buildSerializerModule() }

        private fun buildSerializerModule(): SerializersModule {
            return SerializersModule {
                polymorphic(MorePageAction::class) {
                    subclass(MenuSectionAction::class, MenuSectionAction.serializer())
                    subclass(FavouritesAction::class, FavouritesAction.serializer())
                    subclass(DeeplinkAction::class, DeeplinkAction.serializer())
                    subclass(ExternalLinkAction::class, ExternalLinkAction.serializer())
                    subclass(FanDuelAction::class, FanDuelAction.serializer())
                    subclass(GrandPoolAction::class, GrandPoolAction.serializer())
                    subclass(LeagueAction::class, LeagueAction.serializer())
                    subclass(SportAction::class, SportAction.serializer())
                    // Unrecognized action types fall back to UnknownAction
                    polymorphicDefaultDeserializer(MorePageAction::class) { UnknownAction.serializer() }
                }
            }
        }
    }
}
