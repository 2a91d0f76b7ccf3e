/*
 * Binds the base controller to this screen's delegate and view model types, passing the tracker,
 * the optional referring page and the fixed labels "sign in" and "bdu", "select provider".
 */
package com.evtara.media.um.bdu

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.viewmodel.common.UmBaseViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class BduLoginProvidersViewModelController(analyticsUseCase: UmAnalyticsTracker, referringPage: String? = null) :
    UmBaseViewModelController<BduLoginProvidersNavigationDelegate, BduLoginProvidersViewModel>(
        analyticsUseCase, referringPage, "sign in", arrayOf("bdu", "select provider")
    )
