/*
 * Defines the shared fields of a pool category and how a category of any kind is serialized. The
 * lazily built module maps each type tag to its registered subclass and falls back to
 * UnknownPoolCategory for any other tag, so unrecognized tags decode instead of failing.
 */
package com.zenvazo.grandpool.model.poolcategory

import com.zenvazo.grandpool.model.performer.GPPerformer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

@Serializable
abstract class PoolCategory {
    abstract val type: String
    abstract val id: Int
    abstract val number: Int
    abstract val title: String

    abstract val performers: List<GPPerformer>

    companion object {
        val serializerModule by lazy {
            SerializersModule {
                polymorphic(PoolCategory::class) {
                    subclass(PlayerPoolCategory::class, PlayerPoolCategory.serializer())
                    subclass(TeamPoolCategory::class, TeamPoolCategory.serializer())
                    subclass(UnknownPoolCategory::class, UnknownPoolCategory.serializer())
                    // Unrecognized category types fall back to UnknownPoolCategory
                    polymorphicDefaultDeserializer(PoolCategory::class) {
                        UnknownPoolCategory.serializer()
                    }
                }
            }
        }

        // Finds subclasses only through a format configured with serializerModule; without it,
        // polymorphic decoding throws.
        val serializer: PolymorphicSerializer<PoolCategory> = PolymorphicSerializer(PoolCategory::class)
    }
}
