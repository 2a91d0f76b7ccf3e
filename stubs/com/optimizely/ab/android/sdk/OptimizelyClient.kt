// Stand-in for Optimizely's Android client (an experimentation and analytics service; no registry serves it):
// a client without a datafile, which is not valid, makes no user context and activates no variation.
package com.optimizely.ab.android.sdk

import com.optimizely.ab.OptimizelyUserContext
import com.optimizely.ab.config.Variation

class OptimizelyClient internal constructor() {
    val isValid: Boolean = false

    fun createUserContext(userId: String, attributes: Map<String, Any>): OptimizelyUserContext? = null

    fun getVariation(experimentKey: String, userId: String): Variation? = null

    fun activate(experimentKey: String, userId: String): Variation? = null
}
