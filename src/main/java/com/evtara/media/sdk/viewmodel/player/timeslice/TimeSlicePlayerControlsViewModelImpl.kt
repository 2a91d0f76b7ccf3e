/*
 * Extends the shared player controls with time slice extras: the controls hide while a tutorial or
 * onboarding overlay is up, an info button asks the listener to show the tutorial, and a test-only
 * button triggers the extra view. All wiring happens in property initializers at construction.
 * Both buttons reach the listener held by the base class, which may be null, and in that case a
 * tap does nothing.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.player.PlayerAnalyticsUseCase
import com.evtara.media.sdk.usecase.player.VideoPlayerPreferencesUseCase
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.player.common.PlayerMetadata
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayer
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerControlsViewModelImpl
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerTimerControls
import com.evtara.media.sdk.viewmodel.player.common.VideoTracker
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class TimeSlicePlayerControlsViewModelImpl(
    playerMetadata: PlayerMetadata,
    i18N: I18N,
    listener: TimeSliceVideoPlayerListener,
    hiddenPublisher: Publisher<Boolean>,
    isTutorialShownPublisher: Publisher<Boolean>,
    cancellableManager: CancellableManager,
    videoPlayerTimerControls: VideoPlayerTimerControls,
    title: Publisher<String>,
    playerAnalyticsUseCase: PlayerAnalyticsUseCase,
    videoPlayer: VideoPlayer,
    isOnboardingShownPublisher: Publisher<Boolean>,
    canDisplayOnboarding: Publisher<Boolean>,
    videoPlayerPreferencesUseCase: VideoPlayerPreferencesUseCase,
    videoTrackers: Publisher<List<VideoTracker.Value>>,
    testExtraViewEnabled: Boolean
) : VideoPlayerControlsViewModelImpl<TimeSliceVideoPlayerListener>(
    playerMetadata,
    i18N,
    listener,
    hiddenPublisher,
    cancellableManager,
    videoPlayerTimerControls,
    title,
    playerAnalyticsUseCase,
    videoPlayer,
    videoPlayerPreferencesUseCase,
    videoTrackers
), TimeSlicePlayerControlsViewModel {
    /**
     * Replaces the base visibility, since the base was given only hiddenPublisher, so that any of
     * the three flags hides the controls; for example, false, true, false gives hidden true.
     */
    override var hidden: Publisher<Boolean> =
        hiddenPublisher.safeCombine(isTutorialShownPublisher, isOnboardingShownPublisher)
            .map { (isHidden, isTutorialShown, isOnboardingShown) -> isHidden || isTutorialShown || isOnboardingShown }

    override val infoButton: ButtonViewModel = button {
        imageResource = just(StateSelector(ZenvaZoImageResources.PLAYER_TIMESLICE_INFO_ICON))
        // The qualified this reaches the controls' listener rather than a member of the button
        // being built.
        action = just(ViewModelAction {
            this@TimeSlicePlayerControlsViewModelImpl.listener?.setTimeSlicePlayerTutorialVisible(true)
        })
        // Tapping is allowed only while onboarding may be displayed.
        enabled = canDisplayOnboarding
    }

    override val extraViewButton: ButtonViewModel = button {
        action = just(ViewModelAction {
            this@TimeSlicePlayerControlsViewModelImpl.listener?.triggerExtraView()
        })
        // Shown only when the test extra view flag is true; the label text is looked up once, when
        // the button is built.
        hidden = just(!testExtraViewEnabled)
        text = just(i18N.get(KWordTranslation.EXTRA_VIEW))
    }
}
