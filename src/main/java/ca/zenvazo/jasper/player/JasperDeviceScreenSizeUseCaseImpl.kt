/*
 * Turns each screen size update into whether the screen can zoom: true only when width and height
 * are both nonzero and the width-to-height ratio is at least 0.02 away from both 16:9 and 9:16.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.JasperDeviceScreenSize

import com.dralanor.trikot.streams.reactive.map

import org.reactivestreams.Publisher
import kotlin.math.abs

class JasperDeviceScreenSizeUseCaseImpl(
    override val deviceScreenSize: Publisher<JasperDeviceScreenSize>,
) : DeviceScreenSizeUseCase {
    private val widescreenAspectRatio = 16f / 9f
    private val portraitAspectRatio = 9f / 16f
    private val aspectRatioTolerance = 0.02

    override val deviceScreenCanZoom = deviceScreenSize.map {
        // A zero side gives a null ratio, which makes the result false instead of dividing by
        // zero.
        val screenAspectRatio = it
            .takeIf { screenSize -> screenSize.width != 0 && screenSize.height != 0 }
            ?.run { width / height.toFloat() }
        // For 1920x1080 the ratio is about 1.778, which matches 16:9 and gives false; 1024x768
        // gives about 1.333, far from both, so true.
        val validAspectRatios =
            screenAspectRatio != null
                    && abs(screenAspectRatio - widescreenAspectRatio) >= aspectRatioTolerance
                    && abs(screenAspectRatio - portraitAspectRatio) >= aspectRatioTolerance
        validAspectRatios
    }
}
