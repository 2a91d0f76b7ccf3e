/*
 * Describes a font through optional family, weight and style strings.
 */
package ca.zenvazo.jasper.player.models

data class Font (
    val family: String? = null,
    val weight: String? = null,
    val style: String? = null
)
