// ObjectSerializer and the annotated SealedClassSerializer constructor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtara.media.sdk.model.datacrunch

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Zero-argument function that builds the polymorphic serializer for the sealed SealedEventOdds
 * hierarchy, covering its three subclasses.
 */
internal class SealedEventOddsSerializer internal constructor() :
    Lambda<KSerializer<GameStatusEvent.SealedEventOdds>>(0),
    Function0<KSerializer<GameStatusEvent.SealedEventOdds>> {

    override fun invoke(): KSerializer<GameStatusEvent.SealedEventOdds> {
        // The class array and the serializer array are paired by index and must have equal length,
        // or the library rejects them; for example, index 2 pairs NoEventOddsValue with an inline
        // ObjectSerializer using the same serial name as NoEventOddsValueSerializer. When
        // encoding, each subclass serializer's serial name becomes the type discriminator, so a
        // payload whose type equals that third name decodes to the NoEventOddsValue singleton. A
        // value or type name outside these three fails with a SerializationException. The trailing
        // empty array means no class annotations.
        return SealedClassSerializer(
            "com.evtara.media.sdk.model.datacrunch.GameStatusEvent.SealedEventOdds",
            GameStatusEvent.SealedEventOdds::class,
            arrayOf(
                GameStatusEvent.SealedEventOdds.EventOddsLinkedValue::class,
                GameStatusEvent.SealedEventOdds.EventOddsValue::class,
                GameStatusEvent.SealedEventOdds.NoEventOddsValue::class
            ),
            arrayOf(
                GameStatusEvent.SealedEventOdds.EventOddsLinkedValue.serializer(),
                GameStatusEvent.SealedEventOdds.EventOddsValue.serializer(),
                ObjectSerializer(
                    "com.evtara.media.sdk.model.datacrunch.GameStatusEvent.SealedEventOdds.NoEventOddsValue",
                    GameStatusEvent.SealedEventOdds.NoEventOddsValue,
                    emptyArray()
                )
            ),
            emptyArray()
        )
    }

    companion object {
        /**
         * Shared stateless instance, published to Java as a static field.
         */
        @JvmField
        val INSTANCE = SealedEventOddsSerializer()
    }
}
