/*
 * Maps sponsor data to a sponsor entity, moving imageHref into imageURL and converting its image
 * list through an ImageListMapper; null data gives null.
 */
package ca.talveno.mobile.android.data.article.mapper

import ca.talveno.mobile.android.data.article.entity.ArticleSponsorData
import ca.talveno.mobile.android.data.article.image.mapper.ImageListMapper
import ca.talveno.mobile.android.data.common.mapper.Mapper
import ca.talveno.mobile.android.domain.article.entity.ArticleSponsorEntity

class ArticleSponsorMapper : Mapper<ArticleSponsorData, ArticleSponsorEntity> {

    private val imageListMapper = ImageListMapper()

    override fun mapFrom(from: ArticleSponsorData?): ArticleSponsorEntity? {
        return from?.run {
            ArticleSponsorEntity(
                imageURL = imageHref,
                presentedLabel = presentedLabel,
                includePresentedBy = includePresentedBy,
                images = imageListMapper.mapFrom(images).orEmpty()
            )
        }
    }
}
