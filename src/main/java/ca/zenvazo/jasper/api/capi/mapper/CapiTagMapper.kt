/*
 * Wraps a CapiTag's name in a JasperTag, carrying no other field and applying no check to the
 * name.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiTag
import ca.zenvazo.jasper.api.model.JasperTag

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object CapiTagMapper: Mapper<CapiTag, JasperTag>() {
    override fun mapNotNull(model: CapiTag): JasperTag {
        return JasperTag(
            name = model.name
        )
    }
}
