/*
 * Answers the app-facing root check by forwarding each call to the injected detection service and
 * returning its result unchanged.
 */
package ca.zenvazo.jasper.security.impl

import ca.zenvazo.jasper.security.JasperRootedDeviceDetectionService
import ca.zenvazo.jasper.security.RootedDeviceDetectionUseCase

class RootedDeviceDetectionUseCaseImpl(
    private val rootDeviceDetectionService: JasperRootedDeviceDetectionService
) : RootedDeviceDetectionUseCase {
    override fun isRooted(): Boolean {
        return rootDeviceDetectionService.isRooted()
    }
}
