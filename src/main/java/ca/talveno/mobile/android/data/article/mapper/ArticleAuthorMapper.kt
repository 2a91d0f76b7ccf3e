/*
 * Maps author data to an author entity by copying name and genre and wrapping any image value in a
 * LogoEntity; null data gives null.
 */
package ca.talveno.mobile.android.data.article.mapper

import ca.talveno.mobile.android.data.article.entity.ArticleAuthorData
import ca.talveno.mobile.android.data.common.mapper.Mapper
import ca.talveno.mobile.android.domain.article.entity.ArticleAuthorEntity

import com.evtara.media.sdk.model.configuration.sports.LogoEntity

class ArticleAuthorMapper : Mapper<ArticleAuthorData, ArticleAuthorEntity> {

    override fun mapFrom(from: ArticleAuthorData?): ArticleAuthorEntity? {
        return from?.run {
            // A null image stays null instead of becoming an empty logo.
            ArticleAuthorEntity(
                name = name,
                genre = genre,
                image = image?.let { LogoEntity(it) }
            )
        }
    }
}
