package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Which ads are skipped by time (see JasperTimeBasedExclusionRule).
 */
@Serializable
data class JasperBrandAdvertisingVideoAdTimeBasedExclusionRules(
    val rule: String? = null,
    val applyRuleAfterActiveSessionInSeconds: Double? = null,
)
