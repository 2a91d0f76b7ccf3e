/*
 * Holds an article sponsor's image link, optional presented label, presented-by flag and image
 * list.
 */
package ca.talveno.mobile.android.data.article.entity

import ca.talveno.mobile.android.data.article.image.entity.ImageData

data class ArticleSponsorData(
    val imageHref: String,
    val presentedLabel: String? = null,
    val includePresentedBy: Boolean,
    val images: List<ImageData>
)
