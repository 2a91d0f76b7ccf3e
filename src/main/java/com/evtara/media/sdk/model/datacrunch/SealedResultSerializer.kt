// ObjectSerializer and the annotated SealedClassSerializer constructor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtara.media.sdk.model.datacrunch

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Zero-argument function producing the polymorphic serializer for the sealed SealedResult type and
 * its two subclasses.
 */
internal class SealedResultSerializer internal constructor() :
    Lambda<KSerializer<GameStatusEvent.SealedResult>>(0),
    Function0<KSerializer<GameStatusEvent.SealedResult>> {

    override fun invoke(): KSerializer<GameStatusEvent.SealedResult> {
        // Classes and serializers are matched by position and the two arrays must be the same
        // length: index 0 is NoResult with an inline ObjectSerializer named like
        // NoResultSerializer's, and index 1 is Result with its generated serializer. The serial
        // name of each entry is written as the type discriminator and read back to choose the
        // subclass, so duplicate names among the entries are rejected. The final empty array
        // supplies no class annotations.
        return SealedClassSerializer(
            "com.evtara.media.sdk.model.datacrunch.GameStatusEvent.SealedResult",
            GameStatusEvent.SealedResult::class,
            arrayOf(
                GameStatusEvent.SealedResult.NoResult::class,
                GameStatusEvent.SealedResult.Result::class
            ),
            arrayOf(
                ObjectSerializer(
                    "com.evtara.media.sdk.model.datacrunch.GameStatusEvent.SealedResult.NoResult",
                    GameStatusEvent.SealedResult.NoResult,
                    emptyArray()
                ),
                GameStatusEvent.SealedResult.Result.serializer()
            ),
            emptyArray()
        )
    }

    companion object {
        /**
         * A single stateless instance, exposed to Java as a static field by JvmField.
         */
        @JvmField
        val INSTANCE = SealedResultSerializer()
    }
}
