/*
 * Joins the base navigation delegate with the dialog listener, so one object receives dialog
 * results.
 */
package com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog

import com.evtara.media.sdk.viewmodel.common.BaseVMDNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ManageBDUDialogNavigationDelegate: BaseVMDNavigationDelegate,
    ManageBDUDialogListener
