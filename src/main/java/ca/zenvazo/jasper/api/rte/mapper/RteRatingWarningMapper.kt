/*
 * Wraps a raw rating warning's code in the app's rating warning model, which serves both playback
 * context warnings and schedule ratings.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.model.JasperRatingWarning
import ca.zenvazo.jasper.api.rte.model.RteRatingWarning

internal object RteRatingWarningMapper : Mapper<RteRatingWarning, JasperRatingWarning>() {
    override fun mapNotNull(model: RteRatingWarning): JasperRatingWarning =
        JasperRatingWarning(
            code = model.code,
        )
}
