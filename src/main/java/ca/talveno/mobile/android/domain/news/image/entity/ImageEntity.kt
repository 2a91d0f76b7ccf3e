/*
 * Serializable image description holding a key, a URL and a pixel size, with a default for every
 * field.
 */
package ca.talveno.mobile.android.domain.news.image.entity

import java.io.Serializable

data class ImageEntity(
    val key: String = "",
    val url: String = "",
    val width: Int = 0,
    val height: Int = 0
) : Serializable {
    companion object {
        const val KEY_DEFAULT = "default"
    }
}
