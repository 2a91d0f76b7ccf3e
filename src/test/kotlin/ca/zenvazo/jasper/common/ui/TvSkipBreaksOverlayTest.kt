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
import ca.zenvazo.jasper.api.model.JasperBreak
import ca.zenvazo.jasper.common.ui.overlay.TvSkipBreaksOverlay
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.breaks.impl.SkipBreakOverlayAction
import ca.zenvazo.jasper.viewmodels.player.breaks.impl.TvSkipBreakViewModelImpl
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
import kotlin.time.Duration.Companion.seconds

/**
 * The TV player's skip-breaks overlay bound to its view model: the skip button shows while an intro plays with the
 * controls shown, skips to the break's end when pressed, and hands the remote's keys to the player's remote
 * handling only while it has the focus.
 */
@RunWith(RobolectricTestRunner::class)
class TvSkipBreaksOverlayTest {
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun skipButtonShowsDuringABreakAndSkipsIt() {
        val i18n = DefaultI18N().apply {
            changeLocaleStrings(mapOf(JasperKWordTranslation.SKIP_INTRO_TV.translationKey to "Skip intro"))
        }
        val intro = JasperBreak(JasperBreak.Type.INTRO, 10, 70)
        val inSkipBreak = Publishers.behaviorSubject(false)
        val seeks = mutableListOf<JasperBreak>()
        val forwarded = mutableListOf<SkipBreakOverlayAction>()
        val viewModel = TvSkipBreakViewModelImpl(
            i18n = i18n,
            currentBreak = Publishers.behaviorSubject(intro),
            platform = JasperPlatform.ANDROID_TV,
            isUserScrubbing = Publishers.behaviorSubject(false),
            controlsOverlayHidden = Publishers.behaviorSubject(false),
            currentlyOpenedPanel = Publishers.behaviorSubject(JasperPanel.NONE),
            showButtonWhenControlsAreHidden = Publishers.behaviorSubject(true),
            hideDelay = 5.seconds,
            currentlyInSkipBreak = inSkipBreak,
            isAccessibilityActive = Publishers.behaviorSubject(false),
            hasBeenRejectedOnTv = Publishers.behaviorSubject(false),
            updateFocus = {},
            seekAction = { seeks.add(it) },
            dismissSkipBreaksOnTv = {},
            forwardSkipBreakOverlayRemoteActionToParent = { forwarded.add(it) },
            isPlayerStalledAndCanBeRetried = Publishers.behaviorSubject(false),
        )
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_NoActionBar)
        val overlay = TvSkipBreaksOverlay(context)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(overlay)

        overlay.bind(viewModel, LifecycleOwnerWrapper(owner), 0)
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, overlay.visibility)

        inSkipBreak.value = true
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, overlay.visibility)
        assertEquals("Skip intro", overlay.findViewById<TextView>(R.id.skip_breaks_text).text.toString())

        val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
        assertFalse(overlay.tryToHandleKeyEvent(down))
        assertTrue(overlay.skipBreakFocusableSubview.requestFocus())
        assertTrue(overlay.tryToHandleKeyEvent(down))
        assertEquals(listOf(SkipBreakOverlayAction(JasperTvGenericRemoteAction.DOWN, controlsAreCurrentlyHidden = false)), forwarded)

        overlay.skipBreakFocusableSubview.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(intro), seeks)
    }
}
