/*
 * Defines a serializable performer base type that kotlinx.serialization reads and writes
 * polymorphically through a shared module listing three subclasses. Subclasses supply type and id,
 * and may override points and the raw distinction string, which distinction maps onto an enum.
 */
package com.zenvazo.grandpool.model.performer

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

@Instrumented
@Serializable
abstract class GPPerformer {

    open val points: Points = Points()

    /**
     * Subclasses override this to feed distinction; it stays null unless overridden.
     */
    protected open val rawDistinction: String? = null

    companion object {
        /**
         * The polymorphic serializer below only resolves subclasses when a format is built with
         * this module.
         */
        val serializerModule: SerializersModule by lazy {
            SerializersModule {
                polymorphic(GPPerformer::class) {
                    subclass(PlayerPerformer::class, PlayerPerformer.serializer())
                    subclass(TeamPerformer::class, TeamPerformer.serializer())
                    subclass(UnknownPerformer::class, UnknownPerformer.serializer())
                    // Any unrecognised type is read as an UnknownPerformer
                    defaultDeserializer { UnknownPerformer.serializer() }
                }
            }
        }

        val serializer: PolymorphicSerializer<GPPerformer> = PolymorphicSerializer(GPPerformer::class)
    }

    /**
     * For example, "top" gives HOT, while null or any unlisted string gives NONE.
     */
    open val distinction: Distinction
        get() = when (rawDistinction) {
            "bottom" -> Distinction.COLD
            "top" -> Distinction.HOT
            else -> Distinction.NONE
        }

    abstract val type: String
    abstract val id: Int

    /**
     * Every field defaults to null, so input without these keys still decodes.
     */
    @Serializable
    data class Points(
        val projection: Int? = null,
        val change: Int? = null,
        val total: Int? = null,
        val period: Int? = null,
    )

    enum class Distinction { COLD, HOT, NONE }
}
