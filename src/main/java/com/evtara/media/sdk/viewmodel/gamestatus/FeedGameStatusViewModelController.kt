/*
 * Abstract controller binding FeedGameStatusViewModel to a GameStatusNavigationDelegate, adding a
 * refresh operation that each subclass must implement.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.sdk.viewmodel.common.BaseViewModelController
import com.evtara.media.sdk.viewmodel.eventdetails.FeedGameStatusViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class FeedGameStatusViewModelController : BaseViewModelController<GameStatusNavigationDelegate, FeedGameStatusViewModel>() {
    abstract fun refresh()
}
