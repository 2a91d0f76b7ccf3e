/*
 * Merges the splash listener callback with the base navigation delegate contract, giving the type
 * that the splash controller is parameterized by.
 */
package com.evtara.media.sdk.viewmodel.splash

import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SponsoredSplashPageNavigationDelegate : SponsoredSplashListener, BaseNavigationDelegate
