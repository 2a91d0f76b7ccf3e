/*
 * Runs the launch sequence of MainActivity. It decides whether to show a sponsored splash, loads
 * its background, plays the splash-to-sponsor MotionLayout transition and, after the sponsor's
 * duration, the sponsor-to-app transition. Entry is showSponsorSplashIfNeeded, which acts only on
 * the first view data emission. A hidden splash or a failed background load instead waits on
 * app.splashScreenCompleted. Both paths call configureBottomNavigation and end in
 * onSplashScreenTransitionComplete.
 */
package ca.talveno.mobile.android.main.activity

import android.graphics.drawable.Drawable
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utils.clearFullscreen
import ca.talveno.mobile.android.common.utils.hasFullscreen
import ca.talveno.mobile.android.common.utils.loadImageUrl
import ca.talveno.mobile.android.extensions.hideSystemUi
import coil3.Image
import coil3.asDrawable
import com.evtara.media.sdk.extensions.observeFirst
import com.evtara.media.sdk.viewmodel.splash.SponsoredSplashPageViewData
import com.evtara.media.sdk.viewmodel.splash.SponsoredSplashPageViewModel
import com.dralanor.coffeeshop.util.screen.DimenUtils
import com.dralanor.trikot.viewmodels.bindAction
import jp.wasabeef.blurry.blur
import kotlin.math.roundToLong

private fun MainActivity.onTransitionToAppChange(progress: Float) {
    // Fullscreen is cleared only past the transition's midpoint: progress 0.4 leaves it, 0.6
    // clears it. onAppSplashCompleted passes 0.9 to force the clear.
    if (progress > 0.5) {
        with(window) {
            if (hasFullscreen()) {
                clearFullscreen()
            }
        }
    }
}

private fun MainActivity.onTransitionToAppCompleted() {
    onSplashScreenTransitionComplete()
}

private fun MainActivity.onSponsoredSplashLoaded(viewData: SponsoredSplashPageViewData) {
    if (!viewData.hidden) {
        // The shown date is recorded before the background loads, so it is set even if loading
        // then fails and the splash is skipped.
        viewModelController.viewModel.setShownDate()
        showSponsoredSplash(viewData)
    } else {
        observeAppSplashCompletion()
    }
}

private fun MainActivity.observeAppSplashCompletion() {
    app.splashScreenCompleted.observe(this) {
        onAppSplashCompleted(it)
    }
}

private fun MainActivity.onAppSplashCompleted(isCompleted: Boolean) {
    if (isCompleted) {
        // Removes every observer this activity holds on splashScreenCompleted, so later emissions
        // do not repeat the completion steps.
        app.splashScreenCompleted.removeObservers(this)
        configureBottomNavigation(immediate = true)
        onTransitionToAppChange(0.9f)
        onSplashScreenTransitionComplete()
    }
}

private fun MainActivity.showSponsoredSplash(viewData: SponsoredSplashPageViewData) {
    // The landscape image is used only when width exceeds height; a square screen gets the
    // portrait image.
    val isLandscape = DimenUtils.getScreenWidth(this) > DimenUtils.getScreenHeight(this)
    val bgImageUrl = if (isLandscape) {
        viewData.landscapeBackgroundImage
    } else {
        viewData.portraitBackgroundImage
    }

    bgImageUrl.loadImageUrl(
        context = this,
        onError = {
            skipSponsoredSplash()
        },
        false,
        onResourceReady = { image ->
            onSponsorBackgroundLoaded(viewData, image)
        }
    )
}

private fun MainActivity.skipSponsoredSplash() {
    observeAppSplashCompletion()
}

private fun MainActivity.onSponsorBackgroundLoaded(
    viewData: SponsoredSplashPageViewData,
    backgroundImage: Image
) {
    // The image arrives asynchronously, so the activity may already be destroyed by then, and its
    // views must not be touched.
    if (isDestroyed) {
        return
    }
    val bgDrawable = backgroundImage.asDrawable(resources)
    binding.backgroundImage.setImageDrawable(bgDrawable)
    hideSystemUi(true)

    val transition = if (viewData.keepLogo) {
        R.id.splash_to_sponsor_keep_logo
    } else {
        R.id.splash_to_sponsor
    }

    val motionLayout = binding.motionLayout
    // onSponsorTransitionStarted is passed as the completion callback, so it runs after the
    // splash-to-sponsor transition ends.
    val listener = {
        onSponsorTransitionStarted(viewData, bgDrawable)
    }
    motionLayout.playTransition(
        activity = this,
        transitionId = transition,
        onTransitionCompleted = listener
    )
}

private fun MainActivity.onSponsorTransitionStarted(
    viewData: SponsoredSplashPageViewData,
    backgroundImage: Drawable
) {
    binding.backgroundImage.bindAction(
        viewModelController.viewModel,
        lifecycleOwnerWrapper = lifecycleOwnerWrapper
    )
    scheduleSponsorToAppTransition(viewData, backgroundImage)
}

private fun MainActivity.playSponsorToAppTransition(backgroundImage: Drawable) {
    // A blurred copy of the sponsor background, radius 15, is assigned before the sponsor-to-app
    // transition plays.
    binding.backgroundImage.alt = backgroundImage.blur(this, 15)

    val transitionProgressListener = { progress: Float ->
        onTransitionToAppChange(progress)
    }
    val motionLayout = binding.motionLayout
    val listener = {
        onTransitionToAppCompleted()
    }
    motionLayout.playTransition(
        activity = this,
        transitionId = R.id.sponsor_to_app,
        onTransitionChange = transitionProgressListener,
        onTransitionCompleted = listener
    )
}

private fun MainActivity.scheduleSponsorToAppTransition(
    viewData: SponsoredSplashPageViewData,
    backgroundImage: Drawable
) {
    configureBottomNavigation(immediate = true)
    // durationSeconds is turned into milliseconds, so 2.5 becomes 2500 ms. Bottom navigation is
    // configured first, so it is ready when the delayed transition fires.
    binding.motionLayout.postDelayed({
        completeSponsorSplash(backgroundImage)
    }, (viewData.durationSeconds * 1000).roundToLong())
}

private fun MainActivity.completeSponsorSplash(backgroundImage: Drawable) {
    playSponsorToAppTransition(backgroundImage)
    // The view model is told the splash was shown right after the exit transition is requested,
    // not after it completes.
    viewModelController.viewModel.didShowSponsoredSplash()
}

internal fun MainActivity.showSponsorSplashIfNeeded() {
    (viewModelController.viewModel as SponsoredSplashPageViewModel)
        .viewData
        .observeFirst(this) { viewData ->
            onSponsoredSplashLoaded(viewData)
        }
}
