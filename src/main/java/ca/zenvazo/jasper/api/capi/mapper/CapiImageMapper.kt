/*
 * Copies a CapiImage's type, URL, height and width into a JasperImage unchanged. CapiMediaMapper
 * and CapiPlaybackContextMapper apply it to whole image lists through mapAll.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiImage
import ca.zenvazo.jasper.api.model.JasperImage

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object CapiImageMapper : Mapper<CapiImage, JasperImage>() {

    override fun mapNotNull(model: CapiImage): JasperImage {
        return JasperImage(
            type = model.type,
            url = model.url,
            height = model.height,
            width = model.width
        )
    }
}
