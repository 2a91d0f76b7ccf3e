package ca.zenvazo.jasper.common.ui

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import ca.zenvazo.jasper.common.ui.overlay.TvAdOverlay
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperTvAdOverlayState
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperTvPlayerAdOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.progressbar.JasperProgressBarViewModel
import ca.zenvazo.jasper.viewmodels.player.volume.JasperVolumeControlViewModel
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.reactivestreams.Publisher
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The TV player's ad overlay, inflated through jasper's data-binding mapper: shown while an ad plays (its progress
 * bar taken out of the accessibility tree while collapsed), gone once the ad overlay's state is hidden, and the
 * remote's keys handed to the view model's remote action.
 */
@RunWith(RobolectricTestRunner::class)
class TvAdOverlayTest {
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }
    private var overlay: TvAdOverlay? = null

    @After
    fun releaseAccessibilityListener() {
        overlay?.unbindAccessibilityStateChangeListener()
    }

    @Test
    fun adOverlayFollowsTheAdStateAndHandsRemoteKeysToTheViewModel() {
        val state = Publishers.behaviorSubject(JasperTvAdOverlayState.HIDDEN)
        val remoteActions = mutableListOf<JasperTvGenericRemoteAction>()
        val skipButtonFocus = mutableListOf<Boolean>()
        val viewModel = AdOverlayViewModel(state, remoteActions, skipButtonFocus)
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_NoActionBar)
        val overlay = TvAdOverlay(context).also { overlay = it }
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(overlay)

        overlay.bind(viewModel, LifecycleOwnerWrapper(owner), 0)
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, overlay.visibility)

        state.value = JasperTvAdOverlayState.EXPANDED
        ShadowLooper.idleMainLooper()
        val progressBar = overlay.findViewById<View>(ca.zenvazo.jasper.R.id.tvAdOverlayProgressBar)
        assertEquals(View.VISIBLE, overlay.visibility)
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, progressBar.importantForAccessibility)

        state.value = JasperTvAdOverlayState.COLLAPSED
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, overlay.visibility)
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO, progressBar.importantForAccessibility)

        assertTrue(overlay.tryToHandleKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)))
        assertTrue(overlay.tryToHandleKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(overlay.tryToHandleKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)))
        assertEquals(listOf(JasperTvGenericRemoteAction.SELECT, JasperTvGenericRemoteAction.BACK), remoteActions)

        val skipButton = overlay.findViewById<View>(ca.zenvazo.jasper.R.id.adSkipButton)
        skipButton.visibility = View.VISIBLE
        assertTrue(skipButton.requestFocus())
        assertEquals(listOf(true), skipButtonFocus)

        state.value = JasperTvAdOverlayState.HIDDEN
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, overlay.visibility)
    }

    private class AdOverlayViewModel(
        override val state: Publisher<JasperTvAdOverlayState>,
        remoteActions: MutableList<JasperTvGenericRemoteAction>,
        private val skipButtonFocus: MutableList<Boolean>,
    ) : MutableViewModel(), JasperTvPlayerAdOverlayViewModel {
        override val remoteAction = JasperViewModelTvAction<JasperTvGenericRemoteAction> { remoteActions.add(it) }
        override val adBreakCounterOrAdIsPlayingLabel = MutableLabelViewModel()
        override val currentAdPosition: Publisher<Int> = Publishers.behaviorSubject(1)
        override fun setSkipButtonFocus(hasFocus: Boolean) {
            skipButtonFocus.add(hasFocus)
        }
        override fun startMonitoring(cancellableManager: CancellableManager) {}
        override val accessibilityButtonRole: Publisher<String> = Publishers.behaviorSubject("button")
        override val adInformationContainerHidden: Publisher<Boolean> = Publishers.behaviorSubject(false)
        override val adCounterLabel = MutableLabelViewModel()
        override val adRemainingTimeLabel = MutableLabelViewModel()
        override val adRemainingTimeLabelShort = MutableLabelViewModel()
        override val adDurationLabel = MutableLabelViewModel()
        override val adCurrentTimeLabel = MutableLabelViewModel()
        override val playPauseButton = MutableButtonViewModel()
        override val playPauseButtonTooltip = MutableLabelViewModel()
        override val backButton = MutableButtonViewModel()
        override val playPauseButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> = Publishers.behaviorSubject()
        override val skipButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> = Publishers.behaviorSubject()
        override val adTimestampLabel = MutableLabelViewModel()
        override val airplayMessage = MutableLabelViewModel()
        override val airplayButton = MutableButtonViewModel()
        override val fakeAirplayButton = MutableButtonViewModel()
        override val adLearnMoreButton = MutableButtonViewModel()
        override val skipButton = MutableButtonViewModel()
        override val adClickThroughUrl = MutableLabelViewModel()
        override val progressBar: JasperProgressBarViewModel get() = throw UnsupportedOperationException("the TV ad overlay shows no progress bar view model")
        override val volumeControl: JasperVolumeControlViewModel get() = throw UnsupportedOperationException("the TV ad overlay has no volume control")
        override val castButton = MutableButtonViewModel()
        override val castButtonTooltip = MutableLabelViewModel()
        override val fullscreenButton = MutableButtonViewModel()
        override val fullScreenButtonTooltip = MutableLabelViewModel()
        override val closeFloatPlayerButton = MutableButtonViewModel()
    }
}
