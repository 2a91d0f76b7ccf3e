/*
 * Joins the login callbacks and the base navigation delegate into the single interface that
 * BduLoginActivity implements.
 */
package com.evtara.media.um.bdu

import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BduLoginNavigationDelegate : BduLoginListener, UmBaseNavigationDelegate
