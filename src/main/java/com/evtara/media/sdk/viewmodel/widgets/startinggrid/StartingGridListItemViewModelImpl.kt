/*
 * Converts one grid entry into display-ready view models, all computed once in the constructor.
 * Missing or empty values show "-". Numbers and positions gain a prefix, and names are cut to
 * three characters. Identity comes from playerId, and content equality from the whole data object.
 */
package com.evtara.media.sdk.viewmodel.widgets.startinggrid

import com.evtara.media.sdk.extensions.defaultIfEmpty
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class StartingGridListItemViewModelImpl(
    private val viewModelData: StartingGridItemViewModelData,
    override val index: Int
) : MutableListItemViewModel(), StartingGridListItemViewModel {

    /**
     * Lists match rows by this id, so rows keep their identity when only other fields change.
     */
    override var comparableId: String = viewModelData.playerId.toString()

    override val headshot: ImageViewModel = MutableRawValueImageViewModel(
        rawUrl = viewModelData.headshotUrl,
        rawPlaceholder = ZenvaZoImageResources.SPORT_PLAYER_PLACEHOLDER
    )

    override val teamLogo: ImageViewModel = MutableRawValueImageViewModel(
        rawUrl = viewModelData.teamUrl,
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER
    )

    override val colorAccent: Color = viewModelData.teamColor

    /**
     * For example, "44" shows as "#44", while a null or empty number shows "-".
     */
    override val number: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = viewModelData.number?.takeIf { it.isNotEmpty() }?.let { "#$it" } ?: "-"
    )

    override val name: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = abbreviateName(viewModelData.name)
    )

    override val bestTime: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = viewModelData.bestTime.defaultIfEmpty("-")
    )

    /**
     * For example, "1" shows as "P1", while a null or empty position shows "-".
     */
    override val startingPosition: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = viewModelData.startPosition?.takeIf { it.isNotEmpty() }?.let { "P$it" } ?: "-"
    )

    /**
     * "Hamilton" becomes "Ham", "Li" stays "Li" and an empty name shows "-". The cut counts UTF-16
     * characters.
     */
    private fun abbreviateName(name: String): String {
        return when {
            name.length > 3 -> name.substring(0, 3)
            name.isNotEmpty() -> name
            else -> "-"
        }
    }

    /**
     * Only viewModelData is compared, so rows at different indexes with equal data count as the
     * same content.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is StartingGridListItemViewModelImpl) return false
        return this.viewModelData == other.viewModelData
    }

    companion object
}
