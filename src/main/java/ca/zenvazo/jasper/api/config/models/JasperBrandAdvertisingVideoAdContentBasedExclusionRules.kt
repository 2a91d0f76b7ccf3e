package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Data class that determines Content Based Exclusion rules.
 *
 * @property rule The content based exclusion rule.
 */
@Serializable
public data class JasperBrandAdvertisingVideoAdContentBasedExclusionRules(
    val rule: String? = null,
)
