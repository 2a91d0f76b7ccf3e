// ObjectSerializer and its annotated constructor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtara.media.sdk.model.datacrunch

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Zero-argument function producing the serializer for the NoResult object; Lambda's 0 is the arity
 * Function0 requires.
 */
internal class NoResultSerializer internal constructor() :
    Lambda<KSerializer<GameStatusEvent.SealedResult.NoResult>>(0),
    Function0<KSerializer<GameStatusEvent.SealedResult.NoResult>> {

    override fun invoke(): KSerializer<GameStatusEvent.SealedResult.NoResult> {
        // A fresh ObjectSerializer comes back on every call, so callers that invoke this often get
        // distinct but equivalent serializers.
        return ObjectSerializer(
            "com.evtara.media.sdk.model.datacrunch.GameStatusEvent.SealedResult.NoResult",
            GameStatusEvent.SealedResult.NoResult,
            emptyArray()
        )
    }

    companion object {
        /**
         * JvmField makes this a plain static field for Java callers, and the instance carries no
         * state.
         */
        @JvmField
        val INSTANCE = NoResultSerializer()
    }
}
