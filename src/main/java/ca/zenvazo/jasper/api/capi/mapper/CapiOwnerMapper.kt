/*
 * Wraps a CapiOwner's name in a JasperOwner. The name is the only field carried over.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiOwner
import ca.zenvazo.jasper.api.model.JasperOwner

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object CapiOwnerMapper : Mapper<CapiOwner, JasperOwner>() {

    override fun mapNotNull(model: CapiOwner): JasperOwner {
        return JasperOwner(
            name = model.name
        )
    }
}
