/*
 * Reset password navigation delegate that adds nothing to the base delegate, whose navigateBack
 * the controller calls.
 */
package com.evtara.media.um.dtc.reset

import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface UmDTCResetPasswordNavigationDelegate : UmBaseNavigationDelegate
