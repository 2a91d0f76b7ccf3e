/*
 * Navigation bar model holding an optional image, plus a builder that creates an instance and
 * configures it through a receiver lambda.
 */
package com.evtara.media.um.viewmodel.common

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class MutableNavigationBarViewModel : UmNavigationBarViewModel {
    /**
     * Stays null unless assigned, for example inside the navigationBar block.
     */
    override var navigationBarImage: ImageViewModel? = null
}

/** A navigation bar view model set up by [block]. */
fun navigationBar(block: MutableNavigationBarViewModel.() -> Unit): MutableNavigationBarViewModel =
    MutableNavigationBarViewModel().apply(block)
