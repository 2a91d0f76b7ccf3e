/*
 * Builds JasperConstraints from the service constraints. It converts the authentication, security,
 * geo and blackout parts separately and then assembles them. Only the resource list and the
 * blackout image need real conversion; the other parts copy a single flag or value.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiAuthentication
import ca.zenvazo.jasper.api.capi.models.CapiConstraints
import ca.zenvazo.jasper.api.model.JasperAuthentication
import ca.zenvazo.jasper.api.model.JasperConstraints

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object CapiConstraintsMapper : Mapper<CapiConstraints, JasperConstraints>() {
    override fun mapNotNull(model: CapiConstraints): JasperConstraints {

        val capiResources: List<CapiAuthentication.CapiResource>? = model.authentication.resources
        // Resources are converted inline rather than through CapiAuthenticationMapper, and a null
        // resource list stays null instead of becoming empty.
        val jasperResources: ArrayList<JasperAuthentication.JasperResource>? = capiResources?.map { capiResource ->
            JasperAuthentication.JasperResource(resourceCode = capiResource.resourceCode)
        }?.let {
            // The mapped list is copied into a new ArrayList because jasperResources is declared
            // with that type.
            ArrayList(it)
        }

        val authentication = JasperAuthentication(
            isRequired = model.authentication.isRequired,
            resources = jasperResources
        )
        val security = JasperConstraints.JasperSecurity(securityType = model.security.type)
        val geo = JasperConstraints.JasperGeo(isAllowed = model.geo.allowed)
        // The blackout image is delegated to CapiImageMapper.map, while the allowed flag is copied
        // directly.
        val blackouts = JasperConstraints.JasperBlackouts(
            isAllowed = model.blackouts.allowed,
            image = CapiImageMapper.map(model.blackouts.image)
        )

        return JasperConstraints(
            authentication = authentication,
            security = security,
            geo = geo,
            blackouts = blackouts
        )
    }
}
