// ObjectSerializer and the annotated SealedClassSerializer constructor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtara.media.sdk.model.datacrunch

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Zero-argument function that returns the polymorphic serializer for the sealed
 * SealedTennisPlayerResult type, covering two subclasses.
 */
internal class SealedTennisPlayerResultSerializer internal constructor() :
    Lambda<KSerializer<GameStatusEvent.SealedTennisPlayerResult>>(0),
    Function0<KSerializer<GameStatusEvent.SealedTennisPlayerResult>> {

    override fun invoke(): KSerializer<GameStatusEvent.SealedTennisPlayerResult> {
        // The subclass array and serializer array line up by index and need equal lengths:
        // NoTennisPlayerResult at 0 uses an inline ObjectSerializer with the same serial name as
        // NoTennisPlayerResultSerializer, and TennisPlayerResult at 1 uses its generated
        // serializer. On encode, the matching serializer's serial name goes into the type
        // discriminator; on decode, that name selects the subclass, so an unlisted name fails with
        // a SerializationException. No class annotations are passed.
        return SealedClassSerializer(
            "com.evtara.media.sdk.model.datacrunch.GameStatusEvent.SealedTennisPlayerResult",
            GameStatusEvent.SealedTennisPlayerResult::class,
            arrayOf(
                GameStatusEvent.SealedTennisPlayerResult.NoTennisPlayerResult::class,
                GameStatusEvent.SealedTennisPlayerResult.TennisPlayerResult::class
            ),
            arrayOf(
                ObjectSerializer(
                    "com.evtara.media.sdk.model.datacrunch.GameStatusEvent.SealedTennisPlayerResult.NoTennisPlayerResult",
                    GameStatusEvent.SealedTennisPlayerResult.NoTennisPlayerResult,
                    emptyArray()
                ),
                GameStatusEvent.SealedTennisPlayerResult.TennisPlayerResult.serializer()
            ),
            emptyArray()
        )
    }

    companion object {
        /**
         * One stateless instance shared by every caller, visible from Java as a static field.
         */
        @JvmField
        val INSTANCE = SealedTennisPlayerResultSerializer()
    }
}
