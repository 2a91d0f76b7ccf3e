/*
 * Models how configuration content is refreshed as a closed set of serializable variants, each
 * identified in JSON by its SerialName. The companion supplies a SerializersModule whose
 * polymorphic fallback decodes any unrecognized type tag as the None variant rather than failing.
 */
package com.evtara.media.sdk.model.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.SerializersModule

@Serializable
sealed class RefreshPolicy {
    companion object {

        /**
         * The module is built on first access and reused afterwards. A Json format only applies
         * the None fallback if serializerModule is registered with it.
         */
        private val serializerModuleLazy = lazy { createSerializersModule() }
        val serializerModule: SerializersModule
            get() = serializerModuleLazy.value

        private fun createSerializersModule() =
            SerializersModule {
                polymorphicDefaultDeserializer(
                    RefreshPolicy::class,
                    ::defaultDeserializer
                )
            }

        // Unknown policy types are decoded as None.
        private fun defaultDeserializer(className: String?) = None.serializer()
    }

    @Serializable
    @SerialName("intervalTimer")
    data class IntervalTimer(val intervalInSeconds: Long) : RefreshPolicy()

    @Serializable
    @SerialName("none")
    object None : RefreshPolicy()

    @Serializable
    @SerialName("timedExpiration")
    data class TimedExpiration(
        val refreshFrequencyInSeconds: Long,
        val contentExpirationInSeconds: Long
    ) : RefreshPolicy()
}
