// ObjectSerializer and its annotated constructor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtara.media.sdk.model.datacrunch

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Zero-argument function giving the serializer for the NoTennisPlayerResult object; the arity 0
 * passed to Lambda matches Function0.
 */
internal class NoTennisPlayerResultSerializer internal constructor() :
    Lambda<KSerializer<GameStatusEvent.SealedTennisPlayerResult.NoTennisPlayerResult>>(0),
    Function0<KSerializer<GameStatusEvent.SealedTennisPlayerResult.NoTennisPlayerResult>> {

    override fun invoke(): KSerializer<GameStatusEvent.SealedTennisPlayerResult.NoTennisPlayerResult> {
        // Builds a new ObjectSerializer per call; it serializes the singleton as an empty
        // structure and decoding always returns that same object.
        return ObjectSerializer(
            "com.evtara.media.sdk.model.datacrunch.GameStatusEvent.SealedTennisPlayerResult.NoTennisPlayerResult",
            GameStatusEvent.SealedTennisPlayerResult.NoTennisPlayerResult,
            emptyArray()
        )
    }

    companion object {
        /**
         * JvmField turns INSTANCE into a static field for Java code; sharing it is fine because
         * the class keeps no state.
         */
        @JvmField
        val INSTANCE = NoTennisPlayerResultSerializer()
    }
}
