/*
 * Builds the fixed content of a time-slice player tutorial screen: a title, a subtitle, four
 * gesture animations each paired with a translated caption, a close button and a button that
 * starts onboarding. Every text comes from the injected I18N lookup during construction and is
 * wrapped with just(). The listener is held only weakly, so the close button can report the
 * tutorial as hidden only while that listener is still alive. If the listener has been collected,
 * tapping close does nothing. The onboarding button runs whatever action the creator passed in.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.LottieImageViewModel
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLottieImageViewModel
import com.dralanor.trikot.foundation.ref.WeakProperty
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

internal class TimeSlicePlayerTutorialViewModelImpl(
    private val i18N: I18N,
    listener: TimeSliceVideoPlayerListener,
    startOnboardingAction: ViewModelAction
) : MutableViewModel(), TimeSlicePlayerTutorialViewModel {
    /**
     * A weak, atomically swappable slot. Once the listener has been collected, reads through the
     * delegated property below return null.
     */
    private val listenerRef: WeakProperty<TimeSliceVideoPlayerListener?> = weakAtomicReference()
    private var listener: TimeSliceVideoPlayerListener? by listenerRef

    init {
        // The qualified name is needed because the constructor parameter shadows the delegated
        // property. This stores the listener weakly rather than as a strong field.
        this.listener = listener
    }

    override val closeButton: ButtonViewModel = button {
        imageResource = StateSelector(ZenvaZoImageResources.CLOSE_WHITE).just()
        // Reads the weakly held listener, not the constructor parameter
        action = ViewModelAction {
            this@TimeSlicePlayerTutorialViewModelImpl.listener?.setTimeSlicePlayerTutorialVisible(false)
        }.just()
    }
    override val titleLabel: LabelViewModel = label {
        text = i18N.get(KWordTranslation.TIMESLICE_TUTORIAL_TITLE).just()
    }
    override val subtitleLabel: LabelViewModel = label {
        text = i18N.get(KWordTranslation.TIMESLICE_TUTORIAL_SUBTITLE).just()
    }
    /**
     * Each gesture animation pairs a static image resource with a name string wrapped with just().
     * The other three gesture images follow the same pattern, each with its own resource and name.
     */
    override val horizontalSwipeOneFingerImage: LottieImageViewModel = MutableLottieImageViewModel(
        simpleImageFlowProvider(
            imageResource = ZenvaZoImageResources
                .GESTURE_SWIPE_HORIZONTAL
        ),
        "GESTURE_SWIPE_HORIZONTAL".just()
    )
    override val horizontalSwipeOneFingerLabel: LabelViewModel = label {
        text = i18N.get(KWordTranslation.TIMESLICE_TUTORIAL_SWIPE_ONE_FINGER_HORIZONTAL).just()
    }
    override val pinchImage: LottieImageViewModel = MutableLottieImageViewModel(
        simpleImageFlowProvider(
            imageResource = ZenvaZoImageResources
                .GESTURE_PINCH
        ),
        "GESTURE_PINCH".just()
    )
    override val pinchLabel: LabelViewModel = label {
        text = i18N.get(KWordTranslation.TIMESLICE_TUTORIAL_PINCH).just()
    }
    override val swipeTwoFingersImage: LottieImageViewModel = MutableLottieImageViewModel(
        simpleImageFlowProvider(
            imageResource = ZenvaZoImageResources
                .GESTURE_SWIPE_HORIZONTAL_TWO_FINGER
        ),
        "GESTURE_SWIPE_HORIZONTAL_TWO_FINGER".just()
    )
    override val swipeTwoFingersLabel: LabelViewModel = label {
        text = i18N.get(KWordTranslation.TIMESLICE_TUTORIAL_SWIPE_TWO_FINGERS).just()
    }
    /**
     * Unlike the earlier members, the type here is inferred. The property is therefore declared as
     * MutableLottieImageViewModel rather than LottieImageViewModel, and the same applies to the
     * two members below.
     */
    override val verticalSwipeOneFingerImage  = MutableLottieImageViewModel(
        simpleImageFlowProvider(
            imageResource = ZenvaZoImageResources
                .GESTURE_SWIPE_VERTICAL
        ),
        "GESTURE_SWIPE_VERTICAL".just()
    )
    override val verticalSwipeOneFingerLabel = label {
        text = i18N.get(KWordTranslation.TIMESLICE_TUTORIAL_SWIPE_ONE_FINGER_VERTICAL).just()
    }
    /**
     * The action comes from the constructor, so what starting onboarding does is decided by
     * whoever creates this view model.
     */
    override val startOnboardingButton = button {
        text = i18N.get(KWordTranslation.TIMESLICE_TUTORIAL_START_TUTORIAL).just()
        action = startOnboardingAction.just()
    }
}
