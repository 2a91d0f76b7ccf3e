/*
 * Feature switches and skip-break settings for a cast session.
 */
package ca.zenvazo.lib.vidi.player.cast

data class CastFeatures(val enableUpnext: Boolean, val enableSurroundSound: Boolean,
                        val quality: String, val skipBreaks: CastConfigSkipBreaks)
