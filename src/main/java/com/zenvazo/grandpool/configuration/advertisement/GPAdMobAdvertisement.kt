package com.zenvazo.grandpool.configuration.advertisement

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

@Serializable
data class GPAdMobAdvertisement(val adUnitID: String)

@Serializable
data class GPAmazonWrapperAdvertisement(val enabled: Boolean = true, val slots: Map<String, String> = emptyMap())

@Serializable
data class GPAdSize(val width: Int, val height: Int)

/**
 * Where an ad goes on a screen, told apart by its "type": at a fixed slot, or inserted in a list
 * from firstIndex every repeatFrequency rows. An unknown type decodes to [Unknown] (no ad).
 */
sealed interface GPAdPlacementConfiguration {
    @Serializable
    @SerialName("fixed")
    data class Fixed(val slotName: String, val tagOverride: String? = null) : GPAdPlacementConfiguration

    @Serializable
    @SerialName("inserted")
    data class Inserted(
        val slotName: String,
        val tagOverride: String? = null,
        val firstIndex: Int,
        val repeatFrequency: Int,
    ) : GPAdPlacementConfiguration

    @Serializable
    data object Unknown : GPAdPlacementConfiguration

    companion object {
        val serializerModule by lazy {
            SerializersModule {
                polymorphic(GPAdPlacementConfiguration::class) {
                    subclass(Fixed::class, Fixed.serializer())
                    subclass(Inserted::class, Inserted.serializer())
                    defaultDeserializer { Unknown.serializer() }
                }
            }
        }
    }
}
