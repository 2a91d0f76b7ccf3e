/*
 * Merges base navigation with the home feed listener callbacks, so that one delegate can serve
 * both roles.
 */
package com.evtara.media.sdk.viewmodel.home

import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface HomeFeedNavigationDelegate :
    BaseNavigationDelegate,
    HomeFeedViewModelListener
