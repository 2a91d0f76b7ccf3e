/*
 * Lets callers ask for navigation to trades without knowing how it happens.
 */
package com.zenvazo.grandpool.viewmodel.home

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPTradeAvailableNavigationDelegate {
    fun navigateToTrades()
}
