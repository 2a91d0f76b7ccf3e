/*
 * Declares an optional navigation bar image that implementing view models may leave null.
 */
package com.evtara.media.um.viewmodel.common

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface UmNavigationBarViewModel {
    val navigationBarImage: ImageViewModel?
}
