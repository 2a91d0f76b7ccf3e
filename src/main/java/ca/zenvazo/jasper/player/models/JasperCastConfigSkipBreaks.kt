/*
 * Serializable skip-breaks configuration holding one required list of strings named enable.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import kotlinx.serialization.Serializable

@JasperInternalAPI
@Serializable
data class JasperCastConfigSkipBreaks(
    val enable: List<String>
)
