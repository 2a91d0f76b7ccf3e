package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * The rules that skip client-side video ads, by time and by content.
 */
@Serializable
data class JasperBrandAdvertisingVideoAdExclusionRulesConfiguration(
    val timeBased: JasperBrandAdvertisingVideoAdTimeBasedExclusionRules? = null,
    val contentBased: JasperBrandAdvertisingVideoAdContentBasedExclusionRules? = null,
)
