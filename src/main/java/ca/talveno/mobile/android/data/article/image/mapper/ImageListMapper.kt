/*
 * Maps a nullable list of image data to image entities, element by element.
 */
package ca.talveno.mobile.android.data.article.image.mapper

import ca.talveno.mobile.android.data.article.image.entity.ImageData
import ca.talveno.mobile.android.data.common.mapper.Mapper
import ca.talveno.mobile.android.domain.news.image.entity.ImageEntity

class ImageListMapper : Mapper<List<ImageData>, List<ImageEntity>> {

    private val imageMapper = ImageMapper()

    override fun mapFrom(from: List<ImageData>?): List<ImageEntity>? {
        // A null list gives null, and items that the element mapper turns into null are dropped.
        return from?.mapNotNull { image ->
            imageMapper.mapFrom(image)
        }
    }
}
