/*
 * Declares a resolver that maps content tags to a category title with an optional pair of regular
 * and high-contrast image URLs, or to null.
 */
package com.evtara.media.articles.bootstrap

interface AcCategoryResolver {
    fun resolveCategory(tags: List<Tag>): TitleImage?

    data class TitleImage(
        val title: String,
        val image: Image?
    )

    data class Image(
        val regularImageUrl: String,
        val highContrastImageUrl: String
    )

    data class Tag(
        val type: String,
        val id: String,
        val name: String?
    )
}
