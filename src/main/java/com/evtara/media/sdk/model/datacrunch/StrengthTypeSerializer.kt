// createAnnotatedEnumSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtara.media.sdk.model.datacrunch

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

/**
 * Zero-argument function that yields the serializer for the StrengthType enum, where the enum's
 * constants are written as custom strings rather than their Kotlin names.
 */
internal class StrengthTypeSerializer internal constructor() :
    Lambda<KSerializer<GameStatusEvent.SealedSpecialTeamState.SpecialTeamState.StrengthType>>(0),
    Function0<KSerializer<GameStatusEvent.SealedSpecialTeamState.SpecialTeamState.StrengthType>> {

    override fun invoke(): KSerializer<GameStatusEvent.SealedSpecialTeamState.SpecialTeamState.StrengthType> {
        // The names array is paired by position with values(), which follows declaration order, so
        // the first-declared constant is written as Powerplay and the second as Shorthanded.
        // Reordering the constants would swap their wire names. The null entries mean neither
        // constant has extra annotations, and the last null gives the enum no class annotations. A
        // new serializer is built on each call.
        return createAnnotatedEnumSerializer(
            "com.evtara.media.sdk.model.datacrunch.GameStatusEvent.SealedSpecialTeamState.SpecialTeamState.StrengthType",
            GameStatusEvent.SealedSpecialTeamState.SpecialTeamState.StrengthType.values(),
            arrayOf("Powerplay", "Shorthanded"),
            arrayOf(null, null),
            null
        )
    }

    companion object {
        /**
         * JvmField publishes this stateless instance to Java as a static field.
         */
        @JvmField
        val INSTANCE = StrengthTypeSerializer()
    }
}
