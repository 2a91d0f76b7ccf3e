/*
 * An empty Throwable subclass, told apart from other errors only by its type.
 */
package com.evtara.media.sdk.http.exceptions

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CellularNetworkUnavailable: Throwable()
