/*
 * Decodes a page layout's nested sections and exposes their components as one flat list.
 */
package com.evtara.media.arcxp.data.model.page

import kotlinx.serialization.Serializable

@Serializable
data class ArcxpPageLayoutResponse(
    internal val sections: List<List<ArcxpPageLayoutComponent>>? = null,
) {
    /**
     * Sections are joined in order; null sections give an empty list.
     */
    val components: List<ArcxpPageLayoutComponent> =
        sections
            ?.flatten()
            ?: emptyList()
}
