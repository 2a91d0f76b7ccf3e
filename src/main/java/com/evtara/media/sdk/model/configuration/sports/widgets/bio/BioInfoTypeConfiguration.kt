/*
 * Sets up polymorphic kotlinx serialization for bio info type configurations. A sealed base
 * declares title and type. Its companion exposes a polymorphic serializer and a lazily built
 * SerializersModule that registers the Color, Template, Regular and Unknown subclasses. Decoding
 * needs both the serializer and the module so that a discriminator value can be matched to a
 * registered subclass; any unmatched value falls back to the unknown configuration.
 */
package com.evtara.media.sdk.model.configuration.sports.widgets.bio

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

@Serializable
@Instrumented
public sealed class BioInfoTypeConfiguration : java.io.Serializable {
    public abstract val title: String
    /**
     * In the Color and Regular subclasses this is a transient constant equal to their TYPE_NAME,
     * so encoded data carries the type only through the discriminator written by the polymorphic
     * serializer.
     */
    public abstract val type: String

    public companion object Companion {
        public val serializer: PolymorphicSerializer<BioInfoTypeConfiguration>
            get() = BioInfoTypeConfigurationSerializer

        public val serializerModule: SerializersModule
            get() = serializersModule.value

        private val BioInfoTypeConfigurationSerializer = PolymorphicSerializer(BioInfoTypeConfiguration::class)

        /**
         * lazy builds the module once, on the first read of serializerModule, and later reads
         * return that same instance.
         */
        private val serializersModule: Lazy<SerializersModule> =
            lazy { createSerializersModule() }

        private fun BioInfoTypeConfiguration.Companion.createSerializersModule(): SerializersModule {
            return SerializersModule {
                polymorphic(baseClass = BioInfoTypeConfiguration::class) {
                    subclass(ColorBioInfoTypeConfiguration::class, ColorBioInfoTypeConfiguration.serializer())
                    subclass(TemplateBioInfoTypeConfiguration::class, TemplateBioInfoTypeConfiguration.serializer())
                    subclass(RegularBioInfoTypeConfiguration::class, RegularBioInfoTypeConfiguration.serializer())
                    subclass(UnknownBioInfoTypeConfiguration::class, UnknownBioInfoTypeConfiguration.serializer())
                }
                // The lambda receives the discriminator string, or null when the input has none,
                // and is consulted only when no registered subclass matches it.
                polymorphicDefaultDeserializer(baseClass = BioInfoTypeConfiguration::class) { className ->
                    BioInfoTypeConfiguration.defaultDeserializer(className)
                }
            }
        }

        // Any unrecognized type falls back to the unknown configuration.
        private fun defaultDeserializer(className: String?): DeserializationStrategy<BioInfoTypeConfiguration> {
            // className is never read, so a null or unregistered discriminator yields the unknown
            // serializer instead of a decoding error.
            return UnknownBioInfoTypeConfiguration.serializer()
        }
    }
}
