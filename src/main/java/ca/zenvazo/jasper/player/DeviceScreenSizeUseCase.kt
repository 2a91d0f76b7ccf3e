/*
 * Internal API contract exposing two streams: the device's screen size, and whether the screen can
 * zoom.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperDeviceScreenSize
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
interface DeviceScreenSizeUseCase {
    val deviceScreenSize: Publisher<JasperDeviceScreenSize>
    val deviceScreenCanZoom: Publisher<Boolean>
}
