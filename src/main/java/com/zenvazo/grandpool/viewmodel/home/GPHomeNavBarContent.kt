/*
 * Declares the content shown inside the home nav bar: a thumbnail text and a text for the user's
 * current rank.
 */
package com.zenvazo.grandpool.viewmodel.home

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPHomeNavBarContent : VMDViewModel {
    val thumbnail: VMDTextViewModel
    val currentRank: VMDTextViewModel
}
