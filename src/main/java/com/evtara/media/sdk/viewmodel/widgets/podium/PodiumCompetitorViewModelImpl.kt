package com.evtara.media.sdk.viewmodel.widgets.podium

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.extensions.toColor
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class PodiumCompetitorViewModelImpl(
    private val data: PodiumCompetitorData,
    i18N: I18N
) : MutableListItemViewModel(), PodiumCompetitorViewModel {

    override var comparableId: String = data.place + data.firstname + data.lastname

    /** The place as the podium's position label; hidden without a place. */
    override val place: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = i18N.t(KWordTranslation.WIDGET_PODIUM_POSITION, "position" to data.place),
        rawHidden = data.place.isEmpty()
    )

    override val headshot: ImageViewModel = MutableRawValueImageViewModel(
        rawUrl = data.imageUrl,
        rawPlaceholder = ZenvaZoImageResources.SPORT_PLAYER_PLACEHOLDER
    )

    override val teamLogo: ImageViewModel = MutableRawValueImageViewModel(
        rawUrl = data.teamLogo,
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER
    )

    override val colorAccent: Color = data.teamColor.toColor()

    /** "44" shows "#44"; no number shows "-". */
    override val number: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = data.carNumber.takeIf { it.isNotEmpty() }?.let { "#$it" } ?: "-"
    )

    override val firstName: LabelViewModel = MutableRawValueLabelViewModel(rawText = data.firstname)

    override val lastName: LabelViewModel = MutableRawValueLabelViewModel(rawText = data.lastname)

    /** The winner has no gap to show. */
    override val timeDifference: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = data.timeDiff,
        rawHidden = data.isFirst || data.timeDiff.isEmpty()
    )

    override val trophy: ImageViewModel = MutableRawValueImageViewModel(
        rawImageResource = ZenvaZoImageResources.PODIUM_TROPHY,
        rawHidden = !data.isFirst
    )

    override val isFirst: Boolean = data.isFirst

    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is PodiumCompetitorViewModelImpl) return false
        return data == other.data
    }
}
