/*
 * Ad width and height, printed as width x height; for example, BMAdSize(320, 50) gives "320x50".
 */
package com.evtara.media.ads.configuration

data class BMAdSize(
    val width: Int,
    val height: Int
) {
    override fun toString(): String = "${width}x$height"
}
