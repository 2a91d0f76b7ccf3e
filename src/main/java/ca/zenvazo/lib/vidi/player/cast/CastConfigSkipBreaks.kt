/*
 * Holds the list of break identifiers that the cast skip-break setting turns on.
 */
package ca.zenvazo.lib.vidi.player.cast

data class CastConfigSkipBreaks(val enable: List<String>)
