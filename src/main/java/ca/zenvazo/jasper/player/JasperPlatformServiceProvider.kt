/*
 * Declares a provider of optional platform services, holding one open measurement service that may
 * be null.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.ssai.openmeasurement.JasperOpenMeasurementService

@JasperInternalAPI
interface JasperPlatformServiceProvider {
    val openMeasurementService: JasperOpenMeasurementService?

    @JasperInternalAPI
    companion object {
        // Shared instance whose getter returns null on every read.
        val empty = object : JasperPlatformServiceProvider {
            override val openMeasurementService: JasperOpenMeasurementService?
                get() = null
        }
    }
}
