/*
 * Serializable pair of strings, one for UI language and one for playback language.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI

import kotlinx.serialization.Serializable

@JasperInternalAPI
@Serializable
data class JasperCastLanguage(
    val ui: String,
    val playback: String
)
