package ca.zenvazo.jasper.common.ui

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import ca.zenvazo.jasper.common.ui.overlay.TvLoadingOverlay
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLoadingOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.overlay.impl.LoadingTimeoutWarningViewModelImpl
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The TV player's loading overlay, inflated through jasper's data-binding mapper: once loading has timed out its
 * warning shows with the focus on the retry button, and the remote's keys go to the view model's remote action.
 */
@RunWith(RobolectricTestRunner::class)
class TvPlayerLoadingOverlayTest {
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun timedOutLoadingFocusesRetryAndHandsRemoteKeysToTheViewModel() {
        val i18n = DefaultI18N().apply {
            changeLocaleStrings(mapOf(JasperKWordTranslation.LOADING_TIMEOUT_WARNING_RETRY_BUTTON.translationKey to "Retry"))
        }
        val timeoutReached = Publishers.behaviorSubject(false)
        val warning = LoadingTimeoutWarningViewModelImpl(
            i18n, JasperPlatform.ANDROID_TV, Publishers.behaviorSubject(false), {}, timeoutReached, {},
        )
        val remoteActions = mutableListOf<JasperTvGenericRemoteAction>()
        val viewModel = object : MutableViewModel(), JasperLoadingOverlayViewModel {
            override val backButton = MutableButtonViewModel()
            override val loadingTimeoutWarning = warning
            override val loadingIndicator = MutableViewModel()
            override val remoteAction = JasperViewModelTvAction<JasperTvGenericRemoteAction> { remoteActions.add(it) }
            override fun onTapBackButton() {}
        }
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_NoActionBar)
        val overlay = TvLoadingOverlay(context)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(overlay)

        overlay.bind(viewModel, LifecycleOwnerWrapper(owner), 0)
        ShadowLooper.idleMainLooper()
        val retry = overlay.getRetryButton()
        assertEquals(View.GONE, (retry.parent as View).visibility)

        timeoutReached.value = true
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, (retry.parent as View).visibility)
        assertEquals("Retry", retry.text.toString())
        assertTrue(retry.isFocused)

        assertTrue(overlay.tryToHandleKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(overlay.tryToHandleKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)))
        assertEquals(listOf(JasperTvGenericRemoteAction.BACK), remoteActions)
    }
}
