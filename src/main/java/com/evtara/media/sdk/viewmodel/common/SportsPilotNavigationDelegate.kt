/*
 * Declares an empty marker type that bounds the navigation delegate type of sports view models.
 */
package com.evtara.media.sdk.viewmodel.common

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SportsPilotNavigationDelegate
