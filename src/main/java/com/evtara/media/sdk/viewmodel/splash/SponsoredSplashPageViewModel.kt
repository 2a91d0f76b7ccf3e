/*
 * The contract for the splash view model. Reactive publishers expose the view data, duration, logo
 * position and status-bar darkness. Image view models cover the logo and both orientation
 * backgrounds. didShowSponsoredSplash and setShownDate report back to the model.
 */
package com.evtara.media.sdk.viewmodel.splash

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface SponsoredSplashPageViewModel : ViewModel {
    val viewData: Publisher<SponsoredSplashPageViewData>
    val duration: Publisher<Float>
    val logo: ImageViewModel
    val portraitBackgroundImage: ImageViewModel
    val landscapeBackgroundImage: ImageViewModel
    val logoPosition: Publisher<Float>
    fun didShowSponsoredSplash()
    val isStatusBarDark: Publisher<Boolean>
    fun setShownDate()
}
