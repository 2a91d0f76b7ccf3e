/*
 * Maps a stream of device screen sizes to a stream of flags saying whether zoom should be offered,
 * based on how far the width-to-height ratio is from 16:9 and 9:16.
 */
package ca.zenvazo.jasper.player.impl

import ca.zenvazo.jasper.player.DeviceScreenSizeUseCase
import ca.zenvazo.jasper.player.models.JasperDeviceScreenSize
import com.dralanor.trikot.streams.reactive.map
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher
import kotlin.math.abs

@Instrumented
internal class DeviceScreenSizeUseCaseImpl(
    override val deviceScreenSize: Publisher<JasperDeviceScreenSize>
) : DeviceScreenSizeUseCase {
    private val widescreenRatio = 16f / 9f
    private val portraitRatio = 9f / 16f
    /**
     * Absolute tolerance on the width/height ratio; for example, 1920x1080 gives 1.778, which is
     * within 0.02 of 16/9, so zoom is not offered.
     */
    private val ratioTolerance = 0.02

    // Zoom is only offered when the screen ratio is neither 16:9 nor 9:16
    override val deviceScreenCanZoom: Publisher<Boolean> =
        deviceScreenSize.map { resolution ->
            val actualResolution: JasperDeviceScreenSize? = if (resolution.width == 0 || resolution.height == 0) null else resolution

            // A zero width or height gives no usable ratio, so that size maps to false before any
            // division happens.
            if (actualResolution == null) {
                return@map false
            }

            val resolutionRatio = actualResolution.width.toFloat() / actualResolution.height

            // Example: 2400x1080 gives 2.222, which is 0.44 away from 16/9 and far from 0.5625, so
            // zoom is offered.
            abs(resolutionRatio - widescreenRatio) >= ratioTolerance && abs(resolutionRatio - portraitRatio) >= ratioTolerance
        }
}
