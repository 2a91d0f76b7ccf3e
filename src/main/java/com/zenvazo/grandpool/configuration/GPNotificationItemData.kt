package com.zenvazo.grandpool.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * A notification preference of the more screen, told apart by its "type"; an unknown type decodes
 * to [Unknown], which the screen leaves out.
 */
sealed interface GPNotificationItemData {
    @Serializable
    @SerialName("email")
    data class Email(val title: String, val description: String) : GPNotificationItemData

    @Serializable
    @SerialName("push")
    data class Push(val title: String, val description: String, val alertTopic: String) : GPNotificationItemData

    @Serializable
    data object Unknown : GPNotificationItemData

    companion object {
        val serializerModule by lazy {
            SerializersModule {
                polymorphic(GPNotificationItemData::class) {
                    subclass(Email::class, Email.serializer())
                    subclass(Push::class, Push.serializer())
                    defaultDeserializer { Unknown.serializer() }
                }
            }
        }
    }
}
