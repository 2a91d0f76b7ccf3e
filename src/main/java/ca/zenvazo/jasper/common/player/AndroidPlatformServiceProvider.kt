package ca.zenvazo.jasper.common.player

import ca.zenvazo.jasper.ssai.openmeasurement.JasperOpenMeasurementService
import ca.zenvazo.jasper.player.JasperPlatformServiceProvider

/** The player view's platform services: its Open Measurement service. */
class AndroidPlatformServiceProvider(
    override val openMeasurementService: JasperOpenMeasurementService?,
) : JasperPlatformServiceProvider
