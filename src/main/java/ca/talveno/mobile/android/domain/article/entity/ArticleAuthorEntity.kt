/*
 * Holds an article author's required name, with an optional genre and logo image.
 */
package ca.talveno.mobile.android.domain.article.entity

import com.evtara.media.sdk.model.configuration.sports.LogoEntity

data class ArticleAuthorEntity(
    val name: String,
    val genre: String? = null,
    val image: LogoEntity? = null
)
