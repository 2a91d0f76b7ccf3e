/*
 * Immutable article record that groups text fields, a publishing date, images, an optional author
 * and sponsor, and comment settings.
 */
package ca.talveno.mobile.android.domain.article.entity

import ca.talveno.mobile.android.domain.news.image.entity.ImageEntity
import java.util.Date

/**
 * Callers must always supply publishingDate, publishingDateValue and images; publishingDateValue
 * has no default but may be null, and comments are off unless commentsActive is set.
 */
data class ArticleEntity(
    val id: String? = null,
    val synopsis: String? = null,
    val creditLine: String? = null,
    val publishingDate: Date,
    val publishingDateValue: String?,
    val leadVideoId: String? = null,
    val byline: String? = null,
    val body: String? = null,
    val title: String? = null,
    val headline: String? = null,
    val source: String? = null,
    val images: List<ImageEntity>,
    val expert: ArticleAuthorEntity? = null,
    val sponsor: ArticleSponsorEntity? = null,
    val commentsActive: Boolean = false,
    val commentsId: String? = null,
)
