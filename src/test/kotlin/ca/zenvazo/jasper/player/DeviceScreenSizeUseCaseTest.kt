package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.impl.DeviceScreenSizeUseCaseImpl
import ca.zenvazo.jasper.player.models.JasperDeviceScreenSize
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.subscribe
import org.junit.Assert.assertEquals
import org.junit.Test

/** Whether the player offers zoom for the screen the view reports. */
class DeviceScreenSizeUseCaseTest {
    @Test
    fun zoomIsOfferedOnlyOffTheVideoRatios() {
        val screen = Publishers.behaviorSubject(JasperDeviceScreenSize.notSpecified)
        val canZoom = mutableListOf<Boolean>()
        DeviceScreenSizeUseCaseImpl(screen).deviceScreenCanZoom.subscribe(CancellableManager()) { canZoom += it }

        screen.value = JasperDeviceScreenSize(2400, 1080)
        screen.value = JasperDeviceScreenSize(1920, 1080)
        screen.value = JasperDeviceScreenSize(1080, 1920)
        screen.value = JasperDeviceScreenSize(0, 1080)

        assertEquals(listOf(false, true, false, false, false), canZoom)
    }
}
