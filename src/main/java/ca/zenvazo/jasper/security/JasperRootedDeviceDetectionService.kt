/*
 * Declares a root-detection contract; the companion holds one shared fallback instance that always
 * reports the device as not rooted.
 */
package ca.zenvazo.jasper.security

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
interface JasperRootedDeviceDetectionService {
    fun isRooted(): Boolean

    companion object {
        private val noneService: JasperRootedDeviceDetectionService = NoJasperRootedDeviceDetectionService()
        internal val none: JasperRootedDeviceDetectionService
            get() = noneService
    }
}
