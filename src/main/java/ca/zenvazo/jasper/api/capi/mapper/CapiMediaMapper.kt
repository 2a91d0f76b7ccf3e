/*
 * Builds a JasperMedia from a CapiMedia. It copies id and mediaName, maps the image list through
 * CapiImageMapper and turns the type string into a JasperMedia.Type via fromStringValue.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiMedia
import ca.zenvazo.jasper.api.model.JasperMedia

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object CapiMediaMapper : Mapper<CapiMedia, JasperMedia>() {

    override fun mapNotNull(model: CapiMedia): JasperMedia {
        return JasperMedia(
            id = model.id,
            mediaName = model.mediaName,
            images = CapiImageMapper.mapAll(model.images),
            type = JasperMedia.Type.fromStringValue(model.type)
        )
    }
}
