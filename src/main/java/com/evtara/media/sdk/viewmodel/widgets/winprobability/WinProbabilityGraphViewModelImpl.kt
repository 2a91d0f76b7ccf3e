/*
 * Builds the state of the win probability graph widget from one win probability response. It picks
 * which team fills the first slot, makes name and logo view models for both teams, crunches the
 * graph points and creates the team details view model. Cursor position and selected play live in
 * publishers passed in from outside. The init block seeds both publishers when no play is selected
 * yet. After that, setCursorPosition clamps the cursor, forwards it to the team details and snaps
 * the selected play to a nearby point that has a play id.
 */
package com.evtara.media.sdk.viewmodel.widgets.winprobability

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.response.WinProbabilityResponse
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.WinProbabilityGraphData
import com.evtara.media.sdk.usecase.widgets.WinProbabilityWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.calculatePointProjection
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.math.abs
import org.reactivestreams.Publisher

@Instrumented
class WinProbabilityGraphViewModelImpl(
    winProbabilityWidgetUseCase: WinProbabilityWidgetUseCase,
    winProbabilityViewModelFactory: WinProbabilityViewModelFactory,
    genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    imageProviderUseCase: ImageProviderUseCase,
    brand: Brand,
    winProbabilityResponse: DataState<WinProbabilityResponse, Throwable>,
    leagueDataCrunchId: String,
    override val selectedPlay: MutablePublisher<WinProbabilityGraphData.Point?>,
    override val cursorPosition: MutablePublisher<Float?>,
    private val isDraggingCursor: MutablePublisher<Boolean?> = Publishers.behaviorSubject(),
    shouldHideContent: Boolean,
    logoType: LogoType
) : MutableViewModel(), WinProbabilityGraphViewModel {

    companion object {
        /**
         * Largest x distance, in graph x units, at which a point with a play id still becomes the
         * selected play.
         */
        private const val FREE_ZONE_THRESHOLD = 0.02F
    }

    /**
     * Kept only when the data state passes hasData with these flags. A null here hides both names
     * and logos and leaves graphData empty.
     */
    private val winProbabilityResponse = winProbabilityResponse.value()
        ?.takeIf { winProbabilityResponse.hasData(true, false) }
    private val homeTeamSecond: Boolean =
        genericTeamGameStatusUseCase.isHomeTeamSecond(leagueDataCrunchId)

    /**
     * When the home team goes second, away fills the first slot; otherwise the sides swap, so away
     * and home here mean the first and second slot.
     */
    private val away = if (homeTeamSecond) {
        this.winProbabilityResponse?.away
    } else {
        this.winProbabilityResponse?.home
    }

    private val home = if (homeTeamSecond) {
        this.winProbabilityResponse?.home
    } else {
        this.winProbabilityResponse?.away
    }

    override var hidden: Publisher<Boolean> = shouldHideContent.just()

    override val firstTeamName: LabelViewModel = MutableRawValueLabelViewModel(
        away?.localizedAbbreviation?.getTranslatedValue(brand),
        rawHidden = shouldHideContent || away == null
    )

    override val secondTeamName: LabelViewModel = MutableRawValueLabelViewModel(
        home?.localizedAbbreviation?.getTranslatedValue(brand),
        rawHidden = shouldHideContent || home == null
    )

    override val firstTeamLogo: ImageViewModel = MutableRawValueImageViewModel(
        away?.let {
            imageProviderUseCase.getRemoteImageTeamUrl(it, 150, logoType)
        },
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER,
        rawHidden = shouldHideContent || away == null
    )

    override val secondTeamLogo: ImageViewModel = MutableRawValueImageViewModel(
        home?.let {
            imageProviderUseCase.getRemoteImageTeamUrl(it, 150, logoType)
        },
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER,
        rawHidden = shouldHideContent || home == null
    )

    override val graphData: WinProbabilityGraphData = this.winProbabilityResponse?.let { response ->
        winProbabilityWidgetUseCase.crunchGraphData(response, leagueDataCrunchId)
    } ?: WinProbabilityGraphData()

    /**
     * The bare name here is the constructor's DataState parameter, not the filtered field above,
     * so the team details get the raw state.
     */
    override val winProbabilityTeamDetails =
        winProbabilityViewModelFactory.createTeamDetailsViewModel(
            winProbabilityResponse,
            leagueDataCrunchId
        )

    /**
     * Example with points at x 0.10 (with a play id), 0.15 (without) and 0.30 (with): a cursor at
     * 0.115 picks 0.10 at distance 0.015, while a cursor at 0.2 gets null because 0.30 is 0.1
     * away.
     */
    private fun findNearestPoint(cursorPosition: Float): WinProbabilityGraphData.Point? {
        return graphData.points.filter { it.playId != null }
            .minByOrNull { abs(it.x - cursorPosition) }
            ?.takeIf { abs(it.x - cursorPosition) <= FREE_ZONE_THRESHOLD }
    }

    override fun setCursorPosition(x: Float) {
        val last = graphData.points.lastOrNull()
        // Only the right edge is clamped: with the last point at 0.9, x = 1.0 stores 0.9, while
        // values left of the first point pass through unchanged.
        if (last != null && x > graphData.points.last().x) {
            cursorPosition.value = last.x
        } else {
            cursorPosition.value = x
        }
        val position = cursorPosition.value ?: x
        winProbabilityTeamDetails.setCursorPosition(position)

        // A null result leaves the previously selected play in place.
        findNearestPoint(position)?.let {
            selectedPlay.value = it
        }
    }

    /**
     * Runs after the property initializers above, so graphData and the team details already exist.
     * Values the passed-in publishers already hold are kept.
     */
    init {
        if (selectedPlay.value == null) {
            val firstPoint = graphData.points.firstOrNull { it.playId != null }
            selectedPlay.value = firstPoint
            // Without a play, the cursor falls back to the last point of the graph
            val point = firstPoint ?: graphData.points.lastOrNull()
            if (point != null && cursorPosition.value == null) {
                cursorPosition.value = point.x
            }
        }
        // Syncs the team details with whatever cursor value the publisher holds, whether seeded
        // above or passed in.
        cursorPosition.value?.let {
            winProbabilityTeamDetails.setCursorPosition(it)
        }
    }

    /**
     * Returns the y of the second element of the pair that calculatePointProjection gives for x.
     */
    override fun calculateProjection(x: Float): Float {
        return graphData.points.calculatePointProjection(x).second.y
    }

    override fun setIsDraggingCursor(isDraggingCursor: Boolean) {
        this.isDraggingCursor.value = isDraggingCursor
    }
}
