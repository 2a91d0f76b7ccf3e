/*
 * Callback that asks its implementer to open the login screen with a serialized data string.
 */
package com.evtara.media.um.bdu

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BduLoginProvidersListener {
    fun navigateToBduLogin(serializedData: String)
}
