package ca.zenvazo.jasper.api.model

import kotlinx.serialization.Serializable

@Serializable
data class JasperImage(
    val type: String? = null,
    val url: String? = null,
    val height: Int? = null,
    val width: Int? = null,
) {
    val isThumbnail: Boolean
        get() = type.equals("thumbnail", ignoreCase = true)

    val isLogo: Boolean
        get() = type.equals("logo", ignoreCase = true)

    val imageUrl: String?
        get() = url
}
