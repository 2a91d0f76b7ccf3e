/*
 * Models each kind of entry a search list can show as a closed set of immutable variants, so a
 * when over SearchItemContent can cover every case exhaustively. Every variant carries a String
 * id, and the variants that respond to taps carry a tapAction callback.
 */
package com.evtara.media.sdk.viewmodel.search

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.pilot.content.TextLocalImageContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import kotlinx.coroutines.flow.StateFlow

sealed interface SearchItemContent {
    val id: String

    /**
     * tapAction takes part in the generated equals, so items rebuilt with new lambda instances
     * usually compare unequal even when every shown value matches.
     */
    data class Article(
        override val id: String,
        val title: String,
        val publishedDate: String?,
        val thumbnail: PilotRemoteImage,
        val accessibility: PilotAccessibilityInfo? = null,
        val tapAction: () -> Unit
    ) : SearchItemContent

    data class NoResults(
        override val id: String,
        val message: String,
        val icon: ZenvaZoImageResources
    ) : SearchItemContent

    /**
     * Carries only an id because it has nothing else to show.
     */
    data class Loading(
        override val id: String
    ) : SearchItemContent

    data class Header(
        override val id: String,
        val title: String,
    ) : SearchItemContent

    data class CorrectionHeader(
        override val id: String,
        val correction: String,
        val tapAction: () -> Unit
    ) : SearchItemContent

    /**
     * Holds several queries inside one item rather than one item per query.
     */
    data class History(
        override val id: String,
        val title: String,
        val queries: List<SearchQueryContent>
    ) : SearchItemContent

    data class SeeMoreButton(
        override val id: String,
        val button: PilotButton<TextLocalImageContent>
    ) : SearchItemContent

    data class Video(
        override val id: String,
        val title: String,
        val publishedDate: String?,
        val thumbnail: PilotRemoteImage,
        val playButtonImage: PilotLocalImageContent,
        val accessibility: PilotAccessibilityInfo? = null,
        val tapAction: () -> Unit
    ) : SearchItemContent

    /**
     * The thumbnail is a StateFlow rather than a fixed image, so the picture can change after the
     * item is built without replacing the item.
     */
    data class TeamOrLeague(
        override val id: String,
        val title: String,
        val subtitle: String?,
        val thumbnail: StateFlow<PilotRemoteImage>,
        val accessibility: PilotAccessibilityInfo? = null,
        val tapAction: () -> Unit
    ) : SearchItemContent
}
