/*
 * Builds sized image URLs by adding width and height query parameters to a base URL;
 * neverUseSourceImage has no effect here.
 */
package com.evtara.media.arcxp.data.model

import io.ktor.http.URLBuilder

data class ArcxpResizerV2Image(
    private val baseUrl: String,
) : ArcxpResizableImage {

    override val sourceImageUrl: String = baseUrl

    override fun imageUrl(width: Int?, height: Int?, neverUseSourceImage: Boolean): String {
        val imageUrl = baseUrl

        return URLBuilder(imageUrl).apply {
            // A null dimension adds no parameter, so width 300 alone gives the base URL with
            // width=300.
            width?.let { parameters.append("width", it.toString()) }
            height?.let { parameters.append("height", it.toString()) }
        }.buildString()
    }
}
