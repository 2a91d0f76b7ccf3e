/*
 * Turns one image data record into an image entity, or gives null for null input.
 */
package ca.talveno.mobile.android.data.article.image.mapper

import ca.talveno.mobile.android.data.article.image.entity.ImageData
import ca.talveno.mobile.android.data.common.mapper.Mapper
import ca.talveno.mobile.android.domain.news.image.entity.ImageEntity

class ImageMapper : Mapper<ImageData, ImageEntity> {

    override fun mapFrom(from: ImageData?): ImageEntity? {
        return from?.run {
            // The type becomes the key, and width and height are always -1 rather than taken from
            // the data.
            ImageEntity(
                key = type,
                url = url,
                width = -1,
                height = -1
            )
        }
    }
}
