/*
 * Describes an article sponsor with a required image URL, images and presented-by flag, plus an
 * optional label.
 */
package ca.talveno.mobile.android.domain.article.entity

import ca.talveno.mobile.android.domain.news.image.entity.ImageEntity

data class ArticleSponsorEntity(
    val imageURL: String,
    val presentedLabel: String? = null,
    val includePresentedBy: Boolean,
    val images: List<ImageEntity>
)
