/*
 * Pool hub navigation delegate type; declares nothing beyond VMDNavigationDelegate.
 */
package com.zenvazo.grandpool.viewmodel.poolhub

import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPPoolHubNavigationDelegate : VMDNavigationDelegate {
}
