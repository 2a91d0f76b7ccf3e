/*
 * Merges base navigation with the statistics callbacks; the statistics controller forwards filter
 * and deep-link requests to this type.
 */
package com.evtara.media.sdk.viewmodel.statistics

import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface StatisticsNavigationDelegate: BaseNavigationDelegate, StatisticsListener
