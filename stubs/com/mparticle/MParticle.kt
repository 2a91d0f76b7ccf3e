// Stand-in for mParticle's Android SDK (an analytics service; no registry serves it).
// Keeps the started instance, its identity and users in memory; logs nothing anywhere and sends nothing.
package com.mparticle

import com.mparticle.commerce.CommerceEvent
import com.mparticle.identity.IdentityApi

class MParticle private constructor(val options: MParticleOptions) {
    private val identity = IdentityApi()

    @Suppress("FunctionName")
    fun Identity(): IdentityApi = identity

    fun logEvent(event: MPEvent) {}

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
