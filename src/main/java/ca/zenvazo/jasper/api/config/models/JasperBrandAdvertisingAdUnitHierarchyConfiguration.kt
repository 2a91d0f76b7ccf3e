@file:JvmName("JasperBrandAdvertisingAdUnitHierarchyAttributesKt")

package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * The ad unit path built by hierarchy: the network's [iu], how many levels deep the path goes, and
 * the attributes each level takes its value from.
 */
@Serializable
data class JasperBrandAdvertisingAdUnitHierarchyConfiguration(
    val iu: String? = null,
    val hierarchyLevel: Int? = null,
    val adTarget: String? = null,
    val attributes: Attributes? = null,
    val handleNullAdRightsAsNoAds: Boolean? = null,
) {
    /**
     * The values of an ad unit's levels and custom parameters. [triplets] and
     * [additionalKeyValues] are sent as extra key-values.
     */
    @Serializable
    data class Attributes(
        val product: JasperLanguageSpecificConfiguration? = null,
        val heroBrand: String? = null,
        val pageType: String? = null,
        val pageName: String? = null,
        val pageAppTitle: String? = null,
        val mediaTitle: String? = null,
        val revShare: String? = null,
        val playerType: String? = null,
        val triplets: Map<String, String>? = null,
        val additionalKeyValues: Map<String, String>? = null,
    )
}

/**
 * Merges [other] over these attributes: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandAdvertisingAdUnitHierarchyConfiguration.Attributes?.mergeWith(
    other: JasperBrandAdvertisingAdUnitHierarchyConfiguration.Attributes,
): JasperBrandAdvertisingAdUnitHierarchyConfiguration.Attributes {
    if (this == null) return other
    return JasperBrandAdvertisingAdUnitHierarchyConfiguration.Attributes(
        product = other.product ?: product,
        heroBrand = other.heroBrand ?: heroBrand,
        pageType = other.pageType ?: pageType,
        pageName = other.pageName ?: pageName,
        pageAppTitle = other.pageAppTitle ?: pageAppTitle,
        mediaTitle = other.mediaTitle ?: mediaTitle,
        revShare = other.revShare ?: revShare,
        playerType = other.playerType ?: playerType,
        triplets = other.triplets ?: triplets,
        additionalKeyValues = other.additionalKeyValues ?: additionalKeyValues,
    )
}
