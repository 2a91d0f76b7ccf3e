package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Either language may be absent; missing JSON keys decode to null.
 */
@Serializable
data class JasperLanguageSpecificConfiguration(
  @SerialName("en")
  val english: String? = null,
  @SerialName("fr")
  val french: String? = null,
)
