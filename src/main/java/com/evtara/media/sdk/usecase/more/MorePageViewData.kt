/*
 * Models a page as an ordered list of sections, each a featured tile, a button list or a button
 * grid with an optional title. Tappable elements carry an Action, a closed set of destinations
 * that a consumer can match exhaustively with when. Most properties default to null or empty, so
 * partly filled data still builds.
 */
package com.evtara.media.sdk.usecase.more

import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import com.evtara.media.sdk.usecase.viewdata.ConfigImageViewData

data class MorePageViewData(
    val sections: List<Section> = emptyList()
) {
    /**
     * Sealed, so a new section type forces every exhaustive when over Section to handle it.
     */
    sealed interface Section {
        val title: String?

        data class FeaturedSection(
            override val title: String? = null,
            val accessibilityLabel: String? = null,
            val image: ConfigImageViewData? = null,
            val action: Action? = null
        ) : Section

        data class ButtonListSection(
            override val title: String? = null,
            val items: List<ButtonSectionItem> = emptyList()
        ) : Section

        /**
         * Has the same fields as ButtonListSection; the two differ only by type.
         */
        data class ButtonGridSection(
            override val title: String? = null,
            val items: List<ButtonSectionItem> = emptyList()
        ) : Section
    }

    data class ButtonSectionItem(
        val title: String? = null,
        val accessibilityLabel: String? = null,
        val icon: ConfigImageViewData? = null,
        val rightIcon: ConfigImageViewData? = null,
        val action: Action? = null
    )

    sealed interface Action {
        data class Section(val section: MenuSection) : Action
        data class Deeplink(val deeplink: String) : Action
        data class ExternalLink(val url: String) : Action
        /**
         * Payload-free actions are data objects, so each has a single instance.
         */
        data object Favourites : Action
        data class League(val datacrunchId: String) : Action
        data object GrandPool : Action
        data object FanDuel : Action

        data class Sport(
            val label: String,
            val leagues: List<League>
        ) : Action {
            /**
             * A plain value nested in Sport, distinct from Action.League and not itself an Action.
             */
            data class League(
                val datacrunchId: String,
                val name: String
            )
        }
    }
}
