// Stand-in for Optimizely's user context (an experimentation and analytics service; no registry serves it).
package com.optimizely.ab

import com.optimizely.ab.optimizelydecision.OptimizelyDecision

class OptimizelyUserContext(val userId: String, val attributes: Map<String, Any>) {
    fun trackEvent(eventName: String) {}

    fun decide(key: String): OptimizelyDecision? = null
}
