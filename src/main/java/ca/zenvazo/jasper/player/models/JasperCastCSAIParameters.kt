/*
 * Serializable CSAI settings: enabled is required, while limitAdTracking may be omitted from input
 * and then decodes as null.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import kotlinx.serialization.Serializable

@JasperInternalAPI
@Serializable
data class JasperCastCSAIParameters(
    val enabled: Boolean,
    val limitAdTracking: Boolean? = null
)
