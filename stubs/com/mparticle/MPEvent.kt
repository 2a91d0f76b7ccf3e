// Stand-in for mParticle's custom event (an analytics service; no registry serves it): name, type, attributes.
package com.mparticle

class MPEvent private constructor(
    val eventName: String,
    val eventType: MParticle.EventType,
    val customAttributes: Map<String, String>,
) {
    class Builder(private val eventName: String) {
        private var eventType = MParticle.EventType.Other
        private var customAttributes: Map<String, String> = emptyMap()

        fun eventType(type: MParticle.EventType) = apply { eventType = type }

        fun customAttributes(attributes: Map<String, String>) = apply { customAttributes = attributes }

        fun build() = MPEvent(eventName, eventType, customAttributes)
    }
}
