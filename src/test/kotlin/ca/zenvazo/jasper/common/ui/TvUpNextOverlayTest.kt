package ca.zenvazo.jasper.common.ui

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.ui.overlay.TvUpNextOverlay
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.resource.ImageFlowProviderImpl
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.upnext.impl.UpNextOverlayViewModelImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import kotlin.time.Duration

/**
 * The TV player's up-next overlay bound to the up-next view model: shown while the player shows up next, with the
 * focus on play; play accepts the next content, Back rejects it.
 */
@RunWith(RobolectricTestRunner::class)
class TvUpNextOverlayTest {
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun upNextShowsWithFocusOnPlayAndBackRejectsIt() {
        val i18n = DefaultI18N().apply {
            changeLocaleStrings(mapOf(JasperKWordTranslation.ACCESSIBILITY_UP_NEXT_DISMISS.translationKey to "Dismiss"))
        }
        val overlayVisible = Publishers.behaviorSubject(false)
        var accepted = 0
        var rejected = 0
        val viewModel = UpNextOverlayViewModelImpl(
            i18N = i18n,
            upNextMetadata = Publishers.behaviorSubject(JasperOptional<JasperUpNextMetadata>()),
            isOverlayVisible = overlayVisible,
            isRelatedContentHidden = Publishers.behaviorSubject(true),
            secondsRemaining = Publishers.behaviorSubject(10L),
            upNextRequiresSignIn = Publishers.behaviorSubject(false),
            isAccessibilityActive = Publishers.behaviorSubject(false),
            currentTimestamp = Publishers.behaviorSubject(Duration.ZERO),
            contentMetadata = Publishers.behaviorSubject(DataState.Pending<JasperContentMetadata, Throwable>()),
            countdownDurationSeconds = 10,
            displayThumbnail = false,
            platform = JasperPlatform.ANDROID_TV,
            brandImageFlowProvider = ImageFlowProviderImpl(),
            acceptUpNext = { accepted++ },
            rejectUpNext = { rejected++ },
            isRejected = Publishers.behaviorSubject(false),
            handleNavigationToSignInForUpNext = {},
        )
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_NoActionBar)
        val overlay = TvUpNextOverlay(context)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(overlay)

        overlay.bind(viewModel, LifecycleOwnerWrapper(owner), 0)
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, overlay.visibility)

        overlayVisible.value = true
        ShadowLooper.idleMainLooper()
        val play = overlay.findViewById<View>(R.id.tvUpNextPlayButton)
        assertEquals(View.VISIBLE, overlay.visibility)
        assertTrue(play.isFocused)
        assertEquals("Dismiss", overlay.findViewById<TextView>(R.id.tvUpNextRejectButton).text.toString())

        play.performClick()
        assertEquals(1, accepted)
        assertFalse(overlay.tryToHandleKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)))
        assertTrue(overlay.tryToHandleKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals(1, rejected)
    }
}
