/*
 * Combines the provider-list listener callbacks and the base navigation calls into one delegate
 * type.
 */
package com.evtara.media.um.bdu

import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BduLoginProvidersNavigationDelegate : BduLoginProvidersListener, UmBaseNavigationDelegate
