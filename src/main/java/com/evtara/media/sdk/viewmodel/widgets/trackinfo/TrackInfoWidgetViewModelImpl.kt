/*
 * Shows track info for a widget: a venue label, a track image and four stat rows with localized
 * titles. The data is built once at construction by passing the current data state value through
 * the use case. The base class gets a flag that is true when data was built or noDataAvailable
 * holds for the data state. Every child uses the base's shouldHideContent. haveTheSameContent lets
 * list diffing treat two instances as equal when their logo type and data state match.
 */
package com.evtara.media.sdk.viewmodel.widgets.trackinfo

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.TrackInfoWidget
import com.evtara.media.sdk.model.datacrunch.response.TrackInfoResponse
import com.evtara.media.sdk.usecase.widgets.TrackInfoWidgetData
import com.evtara.media.sdk.usecase.widgets.TrackInfoWidgetUseCase
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The default data argument is evaluated once, and it is null when the data state has no value
 * yet. All children are built from this snapshot only.
 */
@Instrumented
internal class TrackInfoWidgetViewModelImpl(
    private val params: WidgetParams<TrackInfoResponse, TrackInfoWidget>,
    trackInfoWidgetUseCase: TrackInfoWidgetUseCase,
    trackInfoViewModelFactory: TrackInfoViewModelFactory,
    data: TrackInfoWidgetData? = params.dataState.value()?.let { trackInfoWidgetUseCase.createTrackInfoWidgetData(it) },
) : WidgetViewModelImpl<TrackInfoResponse, TrackInfoWidget>(
    params,
    data != null || noDataAvailable(params.dataState),
),
    TrackInfoWidgetViewModel {

    // When shouldHideContent is true, the venue and track image stay hidden even if data exists.
    override val venue: LabelViewModel = MutableRawValueLabelViewModel(data?.venue, rawHidden = shouldHideContent)
    override val track: ImageViewModel = MutableRawValueImageViewModel(data?.trackImageUrl, rawHidden = shouldHideContent)
    // Each stat row is hidden when shouldHideContent is true or its value is null, because the
    // factory applies that rule.
    override val circuitLength: TrackInfoItemViewModel = trackInfoViewModelFactory.createItemViewModel(
        i18N[KWordTranslation.TRACK_INFO_CIRCUIT_LENGTH_TITLE],
        data?.circuitLength,
        shouldHideContent,
    )
    override val totalLaps: TrackInfoItemViewModel = trackInfoViewModelFactory.createItemViewModel(
        i18N[KWordTranslation.TRACK_INFO_TOTAL_LAPS_TITLE],
        data?.totalLaps,
        shouldHideContent,
    )
    override val raceDistance: TrackInfoItemViewModel = trackInfoViewModelFactory.createItemViewModel(
        i18N[KWordTranslation.TRACK_INFO_RACE_DISTANCE_TITLE],
        data?.raceDistance,
        shouldHideContent,
    )
    override val topSpeed: TrackInfoItemViewModel = trackInfoViewModelFactory.createItemViewModel(
        i18N[KWordTranslation.TRACK_INFO_TOP_SPEED_TITLE],
        data?.topSpeed,
        shouldHideContent,
    )

    override val type: WidgetViewModelType = WidgetViewModelType.TRACK_INFO

    // The check short-circuits on the same instance and rejects other types. It then compares the
    // logo type and the data state. The children are not compared directly, since they are derived
    // from the data state.
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is TrackInfoWidgetViewModelImpl) return false
        if (params.logoType != other.params.logoType) return false
        return dataState.haveTheSameData(other.dataState)
    }
}
