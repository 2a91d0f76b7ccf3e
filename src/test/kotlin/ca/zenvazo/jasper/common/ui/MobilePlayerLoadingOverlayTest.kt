package ca.zenvazo.jasper.common.ui

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.mediarouter.media.MediaRouter
import ca.zenvazo.jasper.R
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The mobile player's layout, inflated through jasper's data-binding mapper, with its loading overlay bound to a
 * loading view model: the timeout warning shows its texts once loading has timed out.
 */
@RunWith(RobolectricTestRunner::class)
class MobilePlayerLoadingOverlayTest {
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    /** The player's cast button starts the process-wide media router: let it go with this test's application. */
    @After
    fun releaseMediaRouter() = MediaRouter.resetGlobalRouter()

    @Test
    fun loadingOverlayShowsTheTimeoutWarningOfItsViewModel() {
        val i18n = DefaultI18N().apply {
            changeLocaleStrings(mapOf(
                JasperKWordTranslation.LOADING_TIMEOUT_WARNING_TITLE.translationKey to "Still loading",
                JasperKWordTranslation.LOADING_TIMEOUT_WARNING_RETRY_BUTTON.translationKey to "Retry",
            ))
        }
        val timeoutReached = Publishers.behaviorSubject(false)
        val warning = LoadingTimeoutWarningViewModelImpl(
            i18n, JasperPlatform.ANDROID, Publishers.behaviorSubject(false), {}, timeoutReached, {},
        )
        val viewModel = object : MutableViewModel(), JasperLoadingOverlayViewModel {
            override val backButton = MutableButtonViewModel()
            override val loadingTimeoutWarning = warning
            override val loadingIndicator = MutableViewModel()
            override val remoteAction = JasperViewModelTvAction<JasperTvGenericRemoteAction> { false }
            override fun onTapBackButton() {}
        }
        // The player sits in an activity of an AppCompat theme (its cast button reads the theme's colours).
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_NoActionBar)
        val player = JasperMobilePlayerView(context)

        player.binding.loadingOverlay.bind(viewModel, LifecycleOwnerWrapper(owner), 0)
        ShadowLooper.idleMainLooper()
        val title = player.findViewById<TextView>(R.id.loadingTimeoutWarningTitle)!!
        val retry = player.findViewById<Button>(R.id.loadingTimeoutWarningRetryButton)!!
        val warningView = title.parent as View

        assertEquals("Still loading", title.text.toString())
        assertEquals("Retry", retry.text.toString())
        assertEquals(View.GONE, warningView.visibility)

        timeoutReached.value = true
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, warningView.visibility)
    }
}
