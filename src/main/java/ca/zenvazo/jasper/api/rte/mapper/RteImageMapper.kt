/*
 * Copies a raw image's type, URL, width and height field by field into the app's image model, with
 * no conversion or filtering.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.model.JasperImage
import ca.zenvazo.jasper.api.rte.model.RteImage

internal object RteImageMapper : Mapper<RteImage, JasperImage>() {
    override fun mapNotNull(model: RteImage): JasperImage =
        JasperImage(
            type = model.type,
            url = model.url,
            width = model.width,
            height = model.height,
        )
}
