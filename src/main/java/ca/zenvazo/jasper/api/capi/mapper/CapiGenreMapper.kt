/*
 * Copies a CapiGenre's id and name into a JasperGenre field for field, with no checks or defaults.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiGenre
import ca.zenvazo.jasper.api.model.JasperGenre

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object CapiGenreMapper : Mapper<CapiGenre, JasperGenre>() {
    override fun mapNotNull(model: CapiGenre): JasperGenre {
        return JasperGenre(
            id = model.id,
            name = model.name
        )
    }
}
