/*
 * Declares a sealed base for comparative stats entries, each with a type discriminator, a title,
 * and an optional unit and number format, and makes it serializable with both
 * kotlinx.serialization and java.io. The companion pairs a polymorphic serializer with a lazily
 * built module that maps discriminator names to subclasses. Decoding only works when the format is
 * configured with that module. Unrecognized names then resolve to the Unknown subclass.
 */
package com.evtara.media.sdk.model.configuration.sports.widgets.comparative

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

@Serializable
public sealed class ComparativeStatsTypeConfiguration : java.io.Serializable {
    /**
     * Discriminator type name.
     */
    public abstract val type: String

    /**
     * Title of the stats.
     */
    public abstract val title: String

    /**
     * Optional unit to be displayed when the value is formatted.
     *
     * Ex: %, kms
     */
    public abstract val unit: String?

    /**
     * Optional format to be applied to the value displayed.
     */
    public abstract val numberFormat: NumberFormatConfiguration?

    public companion object {
        // Subclasses are resolved at run time through serializerModule, so a format without that
        // module fails for every type.
        public val serializer: PolymorphicSerializer<ComparativeStatsTypeConfiguration> =
            PolymorphicSerializer(ComparativeStatsTypeConfiguration::class)

        /**
         * Module registering the known subtypes; unknown types fall back to
         * [UnknownComparativeStatsTypeConfiguration].
         */
        public val serializerModule: SerializersModule by lazy {
            // Kotlin's default lazy is synchronized, so the module is built once on first access
            // and then shared.
            SerializersModule {
                polymorphic(ComparativeStatsTypeConfiguration::class) {
                    subclass(ValueComparativeStatsTypeConfiguration::class, ValueComparativeStatsTypeConfiguration.serializer())
                    subclass(RatioComparativeStatsTypeConfiguration::class, RatioComparativeStatsTypeConfiguration.serializer())
                    subclass(TimeComparativeStatsTypeConfiguration::class, TimeComparativeStatsTypeConfiguration.serializer())
                    subclass(MultipleValueComparativeStatsTypeConfiguration::class, MultipleValueComparativeStatsTypeConfiguration.serializer())
                    subclass(PercentageComparativeStatsTypeConfiguration::class, PercentageComparativeStatsTypeConfiguration.serializer())
                    subclass(TextComparativeStatsTypeConfiguration::class, TextComparativeStatsTypeConfiguration.serializer())
                    subclass(UnknownComparativeStatsTypeConfiguration::class, UnknownComparativeStatsTypeConfiguration.serializer())
                    // The lambda ignores the incoming discriminator, so an input such as type
                    // "Heatmap" decodes to Unknown instead of throwing.
                    polymorphicDefaultDeserializer(ComparativeStatsTypeConfiguration::class) {
                        UnknownComparativeStatsTypeConfiguration.serializer()
                    }
                }
            }
        }
    }
}
