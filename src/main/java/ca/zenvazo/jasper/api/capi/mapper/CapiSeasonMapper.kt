/*
 * Copies a CapiSeason's id, name and number into a JasperSeason. Both CapiEpisodeMapper and
 * CapiPlaybackContextMapper call it for the season attached to their item.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiSeason
import ca.zenvazo.jasper.api.model.JasperSeason

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object CapiSeasonMapper : Mapper<CapiSeason, JasperSeason>() {

    override fun mapNotNull(model: CapiSeason): JasperSeason {
        return JasperSeason(
            id = model.id,
            name = model.name,
            number = model.number
        )
    }
}
