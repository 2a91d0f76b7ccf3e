/*
 * Pairs two language strings, ui and playback, as a data-class value.
 */
package ca.zenvazo.lib.vidi.player.cast

data class CastLanguage(
    val ui: String,
    val playback: String
)
