/*
 * Serializable model carrying a single aisIdentity string, encoded and decoded through
 * kotlinx.serialization.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import kotlinx.serialization.Serializable

@JasperInternalAPI
@Serializable
data class JasperCastAis(
    val aisIdentity: String
)
