package com.evtara.media.arcxp.data.model

data class ArcxpResizerRenditionImage(
    override val sourceImageUrl: String,
    private val renditions: List<ArcxpImage>,
) : ArcxpResizableImage {

    override fun imageUrl(width: Int?, height: Int?, neverUseSourceImage: Boolean): String {
        // First rendition at least as large as requested; a missing dimension counts as 0
        val image = renditions.find { image ->
            width?.let { (image.width ?: 0) >= it } ?: true &&
                height?.let { (image.height ?: 0) >= it } ?: true
        } ?: renditions.lastOrNull()

        // The source URL is used only when renditions is empty; neverUseSourceImage has no effect
        // here.
        return (image?.url ?: sourceImageUrl)
    }
}
