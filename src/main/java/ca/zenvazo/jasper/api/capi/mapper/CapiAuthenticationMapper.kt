/*
 * Converts the service authentication model into the app model. It copies the required flag and
 * passes the resources through a nested mapper that keeps only each resource code.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiAuthentication
import ca.zenvazo.jasper.api.model.JasperAuthentication

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal object CapiAuthenticationMapper : Mapper<CapiAuthentication, JasperAuthentication>(){
    override fun mapNotNull(model: CapiAuthentication): JasperAuthentication =
        JasperAuthentication(isRequired = model.isRequired, resources = ResourceMapper.mapAll(model.resources))

    /**
     * Being private, this mapper is reachable only through the enclosing object; its mapAll comes
     * from the shared Mapper base.
     */
    @Instrumented
    private object ResourceMapper : Mapper<CapiAuthentication.CapiResource, JasperAuthentication.JasperResource>(){
        override fun mapNotNull(model: CapiAuthentication.CapiResource): JasperAuthentication.JasperResource =
            JasperAuthentication.JasperResource(resourceCode = model.resourceCode)
    }
}
