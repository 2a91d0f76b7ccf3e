package ca.talveno.mobile.android.data.article.image.entity

/**
 * An image of an article as the content API sends it (filled by Gson); its type becomes the image
 * entity's key.
 */
data class ImageData(
    val type: String = "",
    val url: String = ""
)
