/*
 * Carries a CapiRatingWarning's code into a JasperRatingWarning. CapiPlaybackContextMapper applies
 * it to a content item's warning list through mapAll.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiRatingWarning
import ca.zenvazo.jasper.api.model.JasperRatingWarning

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object CapiRatingWarningMapper : Mapper<CapiRatingWarning, JasperRatingWarning>() {
    override fun mapNotNull(model: CapiRatingWarning): JasperRatingWarning {
        return JasperRatingWarning(
            code = model.code
        )
    }
}
