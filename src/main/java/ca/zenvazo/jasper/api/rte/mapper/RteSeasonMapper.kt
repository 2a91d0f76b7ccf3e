/*
 * Copies a raw season's id, name and number into the app's season model, which the playback
 * context mapper uses for its season field.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.model.JasperSeason
import ca.zenvazo.jasper.api.rte.model.serie.RteSeason

internal object RteSeasonMapper : Mapper<RteSeason, JasperSeason>() {
    override fun mapNotNull(model: RteSeason): JasperSeason {
        return JasperSeason(
            id = model.id,
            name = model.name,
            number = model.number,
        )
    }
}
