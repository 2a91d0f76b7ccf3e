/*
 * Models the More page as either a list of sections or an error carrying ErrorContent. Each
 * section is one featured button, a vertical button list or a button grid.
 */
package com.evtara.media.sdk.viewmodel.more

import com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContent
import com.dralanor.pilot.components.PilotButton

sealed interface MorePageContent {
    data class Data(val sections: List<Section>) : MorePageContent
    data class Error(val error: ErrorContent) : MorePageContent

    /**
     * Every section exposes a nullable title, so a section can render without a heading.
     */
    sealed interface Section {
        val title: String?

        data class Featured(override val title: String?, val button: PilotButton<MorePageFeaturedContent>) : Section

        data class ButtonList(
            override val title: String?,
            val buttons: List<PilotButton<MorePageButtonContent>>
        ) : Section

        /**
         * Holds the same data as ButtonList; only the subtype tells the two layouts apart.
         */
        data class ButtonGrid(
            override val title: String?,
            val buttons: List<PilotButton<MorePageButtonContent>>
        ) : Section
    }
}
