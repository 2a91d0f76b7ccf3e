package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import kotlinx.serialization.Serializable

/** The ad unit the cast receiver requests its ads for. */
@JasperInternalAPI
@Serializable
data class JasperCastAdUnit(val hierarchy: JasperCastAdUnitHierarchy)

/** The ad unit's place in the ad server's hierarchy. */
@JasperInternalAPI
@Serializable
data class JasperCastAdUnitHierarchy(val attributes: JasperCastAdUnitHierarchyAttributes)

/** The product (in the UI language) and hero brand of the ad unit, each null when not configured. */
@JasperInternalAPI
@Serializable
data class JasperCastAdUnitHierarchyAttributes(val product: String?, val heroBrand: String?)
