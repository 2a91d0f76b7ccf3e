// Stand-in for Optimizely's flag decision (an experimentation and analytics service; no registry serves it).
package com.optimizely.ab.optimizelydecision

import com.optimizely.ab.optimizelyjson.OptimizelyJSON

class OptimizelyDecision(
    val variationKey: String?,
    val enabled: Boolean,
    val variables: OptimizelyJSON,
    val ruleKey: String?,
    val flagKey: String,
)
