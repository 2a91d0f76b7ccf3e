/*
 * Builds the app's content package from the raw one, parsing its numeric strings leniently and
 * mapping its breaks through RteBreakMapper, so no inactive breaks remain in the list.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.model.JasperContentPackage
import ca.zenvazo.jasper.api.rte.model.RteContentPackage

internal object RteContentPackageMapper : Mapper<RteContentPackage, JasperContentPackage>() {
    /**
     * A duration or up-next offset that fails to parse, for example "abc", becomes null instead of
     * throwing, and a missing language becomes an empty string.
     */
    override fun mapNotNull(model: RteContentPackage): JasperContentPackage =
        JasperContentPackage(
            id = model.id,
            durationInSeconds = model.durationInSeconds?.toFloatOrNull(),
            language = model.language.orEmpty(),
            upNextOffsetInSeconds = model.upNextOffsetInSeconds?.toIntOrNull(),
            breaks = RteBreakMapper.mapAll(model.breaks),
            scheduleStartDateTime = model.scheduleStartTime,
            scheduleEndDateTime = model.scheduleEndTime,
            isDescribedVideo = model.isDescribedVideo,
            destinationId = model.destinationId,
        )
}
