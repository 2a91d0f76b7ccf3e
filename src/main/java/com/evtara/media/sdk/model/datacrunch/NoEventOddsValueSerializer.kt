// ObjectSerializer and its annotated constructor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtara.media.sdk.model.datacrunch

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Zero-argument function that yields a serializer for the NoEventOddsValue object; the 0 passed to
 * Lambda is its arity, matching Function0.
 */
internal class NoEventOddsValueSerializer internal constructor() :
    Lambda<KSerializer<GameStatusEvent.SealedEventOdds.NoEventOddsValue>>(0),
    Function0<KSerializer<GameStatusEvent.SealedEventOdds.NoEventOddsValue>> {

    override fun invoke(): KSerializer<GameStatusEvent.SealedEventOdds.NoEventOddsValue> {
        // Each call builds a new ObjectSerializer, which encodes the singleton as an empty
        // structure and hands back that same singleton when decoding.
        return ObjectSerializer(
            "com.evtara.media.sdk.model.datacrunch.GameStatusEvent.SealedEventOdds.NoEventOddsValue",
            GameStatusEvent.SealedEventOdds.NoEventOddsValue,
            emptyArray()
        )
    }

    companion object {
        /**
         * Exposed to Java as a static field rather than a getter; the instance holds no state, so
         * one shared copy serves every caller.
         */
        @JvmField
        val INSTANCE = NoEventOddsValueSerializer()
    }
}
