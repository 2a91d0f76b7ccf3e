/*
 * Builds the header of an immersive game screen from one retryable stream of game status data
 * states. Private publishers for title visibility, multi-view and time-slice video info, live
 * flags and start-button visibility are set up first. The public logo, labels, buttons and loading
 * view model then read from them. The multi-view and time-slice streams are shared, so the live
 * flag, lock icon and start action each reuse one upstream subscription. Kotlin runs property
 * initializers in order, so each private stream must be declared above the view model that reads
 * it, including the one read by createDescriptionText.
 */
package com.evtara.media.sdk.viewmodel.eventdetails.immersive.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.gamestatus.GameStatusHeaderUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.components.imageResource
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.LoadingViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLoadingViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.immersive.ImmersiveFeatureBannerLabelViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.immersive.ImmersiveFeatureBannerLabelViewModelImpl
import com.evtara.media.sdk.viewmodel.eventdetails.immersive.ImmersiveGameHeaderViewModel
import com.evtara.media.sdk.viewmodel.leagues.LeagueEventDetailsListener
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

/**
 * The user location result feeds the multi-view lookup and the start button's visibility, and the
 * location permission publisher is only passed on to the start action.
 */
internal class ImmersiveGameHeaderViewModelImpl(
    private val listener: LeagueEventDetailsListener,
    private val gameStatusUseCase: GenericTeamGameStatusUseCase,
    private val i18N: I18N,
    private val brand: Brand,
    private val gameStatusEvent: RetryablePublisher<DataState<GameStatusEvent, Throwable>>,
    private val league: Publisher<TeamEntity>,
    configurationUseCase: ConfigurationUseCase,
    private val playbackAuthenticationListener: PlaybackAuthenticationListener,
    private val cancellableManager: CancellableManager,
    isHighlightsTabVisible: Publisher<Boolean>,
    autoPlayActionFactory: AutoPlayActionFactory,
    private val onUserLocationPermissionRequested: Publisher<Boolean>,
    userLocationRequestResult: Publisher<UserLocationRequestResult>,
    private val gameStatusHeaderUseCase: GameStatusHeaderUseCase
) : MutableViewModel(), ImmersiveGameHeaderViewModel {

    /**
     * Title and description are hidden whenever the state reports pending (queried with false) or
     * error, so they show only for a loaded status.
     */
    private val titleHidden = gameStatusEvent.map { it.isPending(false) || it.isError() }

    /**
     * Only successful status values pass. Each new status or location result makes switchMap drop
     * the previous lookup, so only the newest pair's multi-view info is emitted.
     */
    private val multiViewStream = gameStatusEvent.filterValue()
        .safeCombine(userLocationRequestResult)
        .switchMap { (gameStatus, userLocationRequestResult) ->
            gameStatusUseCase.getAvailableMultiViewStream(gameStatus, brand, userLocationRequestResult)
        }.shared()

    /**
     * A null time slice from the use case becomes NotSet, so subscribers always receive an
     * EventVideoInfo.
     */
    private val timeSliceStream = gameStatusEvent.filterValue()
        .map { gameStatusUseCase.getTimesliceStream(it, brand) ?: EventVideoInfo.NotSet }
        .shared()

    /**
     * NotSet items are filtered out rather than mapped to false, so the last known live flag stays
     * until another Value arrives. The initial false gives subscribers a value before any status
     * arrives.
     */
    private val timeSliceLive = timeSliceStream.filter { it is EventVideoInfo.Value }.map { it as EventVideoInfo.Value }
        .map { it.live }.startWith(false)

    /**
     * Live when either source is live. For example, a time slice with live false and a multi-view
     * Value with live true gives true, while a NotSet multi-view can only rely on the time slice.
     */
    private val showLive =
        timeSliceLive.safeCombine(multiViewStream).map { (live, multi) -> live || multi is EventVideoInfo.Value && multi.live }
            .startWith(false)

    /**
     * The location result only delays the update until it has emitted, and its value is ignored.
     * The button starts hidden.
     */
    private val startButtonHidden =
        showLive.safeCombine(userLocationRequestResult).map { (live, _) -> !live }
            .startWith(true)

    override val logo: ImageViewModel = imageResource(ZenvaZoImageResources.IMMERSIVE_EXPERIENCE_LOGO)

    override val title: LabelViewModel = label {
        text = just(i18N.get(KWordTranslation.IMMERSIVE_GAME_HEADER_TITLE))
        hidden = titleHidden
    }

    override val description: LabelViewModel = label {
        text = createDescriptionText()
        hidden = titleHidden
    }

    override val startButton: ButtonViewModel = button {
        text = just(i18N.get(KWordTranslation.IMMERSIVE_GAME_HEADER_START_BUTTON_TEXT))

        // Shows the lock icon when the use case reports that immersive content cannot be played,
        // and no image otherwise.
        imageResource = gameStatusHeaderUseCase.canPlayImmersiveContent(timeSliceStream, multiViewStream)
            .map {
                StateSelector(
                    if (!it) {
                        ZenvaZoImageResources.IMMERSIVE_AR_BUTTON_LOCK_ICON
                    } else {
                        TrikotImageResource.none
                    }
                )
            }
        imageAlignment = just(Alignment.LEFT)
        // The action is rebuilt from the latest status, team and both video infos. If the status
        // holds no value or encoding returns null, it falls back to ViewModelAction.none and a tap
        // does nothing.
        action = gameStatusEvent.safeCombine(league, multiViewStream, timeSliceStream).map { (gameStatus, team, multiViewStream, timeSliceStream) ->
            gameStatus.value?.let {
                autoPlayActionFactory.encodeImmersivePlayerNavigationData(it, team, multiViewStream, timeSliceStream)
            }?.let {
                autoPlayActionFactory.createImmersiveEligibilityAuthenticationAction(
                    playbackAuthenticationListener,
                    listener,
                    onUserLocationPermissionRequested,
                    cancellableManager,
                    it
                )
            } ?: ViewModelAction.none
        }
        hidden = startButtonHidden
    }

    override val highlightsButton: ButtonViewModel = button {
        text = just(i18N.get(KWordTranslation.IMMERSIVE_GAME_HEADER_HIGHLIGHTS_BUTTON_TEXT))
        // Hidden when this brand has no highlights or the highlights tab is not visible. For
        // example, highlights present with the tab hidden still gives hidden. Starts hidden until
        // a status and a visibility flag arrive.
        hidden = gameStatusEvent.filterValue()
            .safeCombine(isHighlightsTabVisible).map { (event, visible) -> event.highlights[brand].isEmpty() || !visible }
            .startWith(true)

        action = just(ViewModelAction { listener.navigateToHighlightsPage() })
    }

    override val loading: LoadingViewModel = MutableLoadingViewModel().apply {
        // The spinner is the inverse of the pending check, so it shows only while the status
        // loads.
        hidden = gameStatusEvent.map { !it.isPending(false) }
    }

    override val banner: ImmersiveFeatureBannerLabelViewModel = ImmersiveFeatureBannerLabelViewModelImpl(configurationUseCase)

    /**
     * Returns the same publisher used internally, including its initial false.
     */
    override val isTimeSliceLive: Publisher<Boolean>
        get() = timeSliceLive

    /**
     * Chooses the live or regular description from showLive, which starts as false, so the regular
     * text appears first.
     */
    private fun createDescriptionText(): Publisher<String> {
        return showLive.switchMap { live ->
            if (live)
                just(i18N.get(KWordTranslation.IMMERSIVE_GAME_HEADER_DESCRIPTION_LIVE))
            else
                just(i18N.get(KWordTranslation.IMMERSIVE_GAME_HEADER_DESCRIPTION))
        }
    }
}
