/*
 * Holds optional license-server and rte sub-configurations and merges two instances, using the
 * receiver as the base and the argument as the override.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JasperFlexmonBrandApiConfiguration(
  @SerialName("licenseServer")
  val licenseServerBrandApiConfiguration: JasperLicenseServerBrandApiConfiguration? = null,
  @SerialName("rte")
  val rteBrandApiConfiguration: JasperRteBrandApiConfiguration? = null,
)

fun JasperFlexmonBrandApiConfiguration?.mergeWith(
  other: JasperFlexmonBrandApiConfiguration,
): JasperFlexmonBrandApiConfiguration {
  if (this == null) return other
  /**
   * For each field: if both values are set, their own mergeWith combines them; if only the
   * override is set, it is used; if the override is null, the base value is kept.
   */
  return JasperFlexmonBrandApiConfiguration(
    rteBrandApiConfiguration = other.rteBrandApiConfiguration
      ?.let { this.rteBrandApiConfiguration?.mergeWith(it) ?: it }
      ?: this.rteBrandApiConfiguration,
    licenseServerBrandApiConfiguration = other.licenseServerBrandApiConfiguration
      ?.let { this.licenseServerBrandApiConfiguration?.mergeWith(it) ?: it }
      ?: this.licenseServerBrandApiConfiguration,
  )
}
