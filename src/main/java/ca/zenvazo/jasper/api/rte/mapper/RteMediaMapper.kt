/*
 * Converts raw media into the app model, mapping each image through RteImageMapper and resolving
 * the type string with JasperMedia.Type.fromStringValue.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.model.JasperMedia
import ca.zenvazo.jasper.api.rte.model.RteMedia

internal object RteMediaMapper : Mapper<RteMedia, JasperMedia>() {
    override fun mapNotNull(model: RteMedia): JasperMedia =
        JasperMedia(
            id = model.id,
            mediaName = model.name,
            images = RteImageMapper.mapAll(model.images),
            type = JasperMedia.Type.fromStringValue(model.type),
        )
}
