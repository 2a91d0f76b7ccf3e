/*
 * Defines a serializable base type for performers that carry optional point counts, with a
 * companion that sets up polymorphic kotlinx.serialization for the three registered subclasses.
 */
package com.zenvazo.grandpool.model.performer

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

@Serializable
abstract class Performer {
    open val points: Points = Points()
    protected open var rawDistinction: String? = null

    /**
     * Every count defaults to null, so a field missing from the input decodes as null.
     */
    @Serializable
    data class Points(
        val projection: Int? = null,
        val change: Int? = null,
        val total: Int? = null,
        val period: Int? = null
    )

    companion object {
        /**
         * Built once, on first access, rather than when the companion loads.
         */
        private val serializersModule by lazy {
            SerializersModule {
                polymorphic(Performer::class) {
                    subclass(PlayerPerformer::class)
                    subclass(TeamPerformer::class)
                    subclass(UnknownPerformer::class)
                    // Unrecognized class names fall back to UnknownPerformer
                    polymorphicDefaultDeserializer(Performer::class) { UnknownPerformer.serializer() }
                }
            }
        }

        /**
         * Picks the concrete subclass at runtime, which needs registrations like those in the
         * module above.
         */
        private val classSerializer = PolymorphicSerializer(Performer::class)
    }
}
