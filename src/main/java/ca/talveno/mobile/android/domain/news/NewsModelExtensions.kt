/*
 * Maps SDK news models into domain entities, turning authors into ArticleAuthorEntity and adaptive
 * image lists into ImageEntity lists.
 */
package ca.talveno.mobile.android.domain.news

import ca.talveno.mobile.android.domain.article.entity.ArticleAuthorEntity
import ca.talveno.mobile.android.domain.news.image.entity.ImageEntity

import com.evtara.media.sdk.model.configuration.sports.LogoEntity
import com.evtara.media.sdk.model.dapi.AdaptiveImage
import com.evtara.media.sdk.model.dapi.NewsModelAuthor

fun NewsModelAuthor.toArticleAuthorEntity(): ArticleAuthorEntity {

    return ArticleAuthorEntity(
        name = name,
        genre = genre,
        image = image?.let { LogoEntity(it) }
    )
}


fun List<AdaptiveImage>.toImageEntities(): List<ImageEntity> {
    return this.map { image ->
        ImageEntity(
            image.type,
            image.url,
            image.width ?: -1,
            image.height ?: -1
        )
    }
}
