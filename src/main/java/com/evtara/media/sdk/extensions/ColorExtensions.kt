/*
 * Color helpers: a perceived-brightness test and conversion to the declarative color type.
 */
package com.evtara.media.sdk.extensions

import com.dralanor.trikot.viewmodels.declarative.properties.VMDColor
import com.dralanor.trikot.viewmodels.properties.Color

val Color.isLightColor: Boolean
    get() {
        // Worked example: red 255, green 255, blue 0 gives 225.93, and divided by 255 that is
        // about 0.886, above 0.6, so the color counts as light.
        val brightness =
            red * RGB_PERCEPTIVE_WEIGHT_RED + green * RGB_PERCEPTIVE_WEIGHT_GREEN + blue * RGB_PERCEPTIVE_WEIGHT_BLUE
        return brightness / MAX_RGB_VALUE > BRIGHTNESS_THRESHOLD
    }

private const val RGB_PERCEPTIVE_WEIGHT_RED = 0.299
private const val RGB_PERCEPTIVE_WEIGHT_GREEN = 0.587
private const val RGB_PERCEPTIVE_WEIGHT_BLUE = 0.114
private const val MAX_RGB_VALUE = 255
private const val BRIGHTNESS_THRESHOLD = 0.6

/**
 * Channels pass through in the same order, with alpha last.
 */
fun Color.toDeclarativeColor(): VMDColor =
    VMDColor(red, green, blue, alpha)
