/*
 * Renders a TutorialViewModel through TutorialView in Compose and also serves as the tutorial's
 * navigation delegate. On exit it finishes itself and, when a link is given and allowed, opens
 * that deep link after a short delay on the main thread.
 */
package ca.talveno.mobile.android.onboarding

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat

import ca.talveno.mobile.android.common.activity.BaseComposeActivity
import ca.talveno.mobile.android.common.utility.NavigationUtils

import com.evtara.media.sdk.viewmodel.tutorial.base.TutorialNavigationDelegate
import com.evtara.media.sdk.viewmodel.tutorial.base.TutorialViewModel
import com.evtara.media.sdk.viewmodel.tutorial.base.TutorialViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Abstract base activity for an app with Tutorial views.
 */
@Instrumented
abstract class BaseTutorialActivity<VMC : TutorialViewModelController> :
    BaseComposeActivity<VMC, TutorialViewModel, TutorialNavigationDelegate>(),
    TutorialNavigationDelegate {

    @Composable
    override fun Content(viewModel: TutorialViewModel) {
        TutorialView(viewModel)
    }

    /**
     * Subclasses can override this to block the deep link on exit; by default every non-null link
     * is followed.
     */
    open fun shouldNavigateToDeeplink(deepLinkUrl: String): Boolean {
        return true
    }

    private fun openDeepLink(activity: BaseTutorialActivity<*>, deepLinkUrl: String) {
        NavigationUtils.navigateToDeepLink(activity, deepLinkUrl)
    }

    override fun exitTutorial(deepLinkUrl: String?) {
        finish()
        deepLinkUrl?.let {
            if (shouldNavigateToDeeplink(it)) {
                val activity = this
                // finish() has already been requested, and the link opens 200 ms later on the main
                // looper with this activity as context; a null link or a false hook skips
                // navigation.
                Handler(Looper.getMainLooper()).postDelayed({
                    openDeepLink(activity, it)
                }, 200)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With false, content is laid out behind the system bars (edge to edge).
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    override fun setLayoutOrientation(): Boolean {
        // Returns false only on API level 26 (O) and true on every other level.
        return Build.VERSION.SDK_INT != Build.VERSION_CODES.O
    }
}
