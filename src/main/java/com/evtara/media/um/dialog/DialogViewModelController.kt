/*
 * Abstract dialog controller built on the shared base controller, typed with the common navigation
 * delegate.
 */
package com.evtara.media.um.dialog

import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate
import com.evtara.media.um.viewmodel.common.UmBaseViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class DialogViewModelController(
    referringPage: String? = null
) : UmBaseViewModelController<UmBaseNavigationDelegate, DialogViewModel>(referringPage = referringPage)
