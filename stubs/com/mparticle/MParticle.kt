// Stand-in for mParticle's Android SDK (an analytics service; no registry serves it).
// Keeps the started instance, its identity and users, and the events logged to it in memory; sends nothing.
package com.mparticle

import com.mparticle.commerce.CommerceEvent
import com.mparticle.identity.IdentityApi

class MParticle private constructor(val options: MParticleOptions) {
    private val identity = IdentityApi()

    @Suppress("FunctionName")
    fun Identity(): IdentityApi = identity

    /** The events logged to this instance, in order. */
    val loggedEvents: MutableList<MPEvent> = java.util.Collections.synchronizedList(mutableListOf())

    fun logEvent(event: MPEvent) {
        loggedEvents += event
    }

    fun logEvent(event: CommerceEvent) {}

    fun logScreen(screenName: String, attributes: Map<String, String>?) {}

    enum class Environment { Production, Development, AutoDetect }

    enum class LogLevel { NONE, ERROR, WARNING, DEBUG, VERBOSE, INFO }

    enum class EventType { Navigation, Location, Search, Transaction, UserContent, UserPreference, Social, Other, Media }

    enum class IdentityType { Other, CustomerId, Email }

    companion object {
        @Volatile
        private var instance: MParticle? = null

        @JvmStatic
        fun start(options: MParticleOptions) {
            if (instance == null) instance = MParticle(options)
        }

        @JvmStatic
        fun getInstance(): MParticle? = instance
    }
}
