// ObjectSerializer and the annotated SealedClassSerializer constructor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtara.media.sdk.model.datacrunch

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Zero-argument function that assembles the polymorphic serializer for the sealed
 * SealedSpecialTeamState type, limited to its two listed subclasses.
 */
internal class SealedSpecialTeamStateSerializer internal constructor() :
    Lambda<KSerializer<GameStatusEvent.SealedSpecialTeamState>>(0),
    Function0<KSerializer<GameStatusEvent.SealedSpecialTeamState>> {

    override fun invoke(): KSerializer<GameStatusEvent.SealedSpecialTeamState> {
        // Both arrays are read in step by index, so adding a subclass means adding its class and
        // its serializer at the same position. Index 0 maps NoSpecialTeamState to an inline
        // ObjectSerializer whose serial name equals NoSpecialTeamStateSerializer's, so both write
        // the object the same way. Index 1 uses SpecialTeamState's own serializer, whose serial
        // name becomes that subclass's discriminator value. An instance or type name not covered
        // here raises a SerializationException.
        return SealedClassSerializer(
            "com.evtara.media.sdk.model.datacrunch.GameStatusEvent.SealedSpecialTeamState",
            GameStatusEvent.SealedSpecialTeamState::class,
            arrayOf(
                GameStatusEvent.SealedSpecialTeamState.NoSpecialTeamState::class,
                GameStatusEvent.SealedSpecialTeamState.SpecialTeamState::class
            ),
            arrayOf(
                ObjectSerializer(
                    "com.evtara.media.sdk.model.datacrunch.GameStatusEvent.SealedSpecialTeamState.NoSpecialTeamState",
                    GameStatusEvent.SealedSpecialTeamState.NoSpecialTeamState,
                    emptyArray()
                ),
                GameStatusEvent.SealedSpecialTeamState.SpecialTeamState.serializer()
            ),
            emptyArray()
        )
    }

    companion object {
        /**
         * Stateless shared instance; JvmField lets Java read it as a static field.
         */
        @JvmField
        val INSTANCE = SealedSpecialTeamStateSerializer()
    }
}
