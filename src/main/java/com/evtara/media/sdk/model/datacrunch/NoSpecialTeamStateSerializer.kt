// ObjectSerializer and its annotated constructor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtara.media.sdk.model.datacrunch

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Zero-argument function that returns the serializer for the NoSpecialTeamState object; the 0
 * given to Lambda is the arity of Function0.
 */
internal class NoSpecialTeamStateSerializer internal constructor() :
    Lambda<KSerializer<GameStatusEvent.SealedSpecialTeamState.NoSpecialTeamState>>(0),
    Function0<KSerializer<GameStatusEvent.SealedSpecialTeamState.NoSpecialTeamState>> {

    override fun invoke(): KSerializer<GameStatusEvent.SealedSpecialTeamState.NoSpecialTeamState> {
        // No caching happens here, so each invocation allocates a new ObjectSerializer; decoding
        // yields the one existing singleton and writes no fields when encoding.
        return ObjectSerializer(
            "com.evtara.media.sdk.model.datacrunch.GameStatusEvent.SealedSpecialTeamState.NoSpecialTeamState",
            GameStatusEvent.SealedSpecialTeamState.NoSpecialTeamState,
            emptyArray()
        )
    }

    companion object {
        /**
         * One stateless shared instance, visible from Java as a static field because of JvmField.
         */
        @JvmField
        val INSTANCE = NoSpecialTeamStateSerializer()
    }
}
