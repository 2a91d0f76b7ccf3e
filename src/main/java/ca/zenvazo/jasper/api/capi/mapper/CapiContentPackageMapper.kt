/*
 * Maps a service content package into the app model. Scalar fields are copied unchanged,
 * constraints go to CapiConstraintsMapper and breaks go to CapiBreakMapper.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiContentPackage
import ca.zenvazo.jasper.api.model.JasperContentPackage

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object CapiContentPackageMapper : Mapper<CapiContentPackage, JasperContentPackage>() {

    override fun mapNotNull(
        model: CapiContentPackage
    ): JasperContentPackage {
        // Breaks use CapiBreakMapper.mapAll, so breaks missing a type or a time are dropped and
        // the list can be shorter than the service's.
        return JasperContentPackage(
            id = model.id,
            name = model.name,
            description = model.description,
            durationInSeconds = model.durationInSeconds,
            constraints = CapiConstraintsMapper.map(model.constraints),
            language = model.language,
            manifestHost = model.manifestHost,
            upNextOffsetInSeconds = model.upNextOffsetInSeconds,
            breaks = CapiBreakMapper.mapAll(model.breaks),
            scheduleStartDateTime = model.scheduleStartDateTime,
            scheduleEndDateTime = model.scheduleEndDateTime
        )
    }
}
