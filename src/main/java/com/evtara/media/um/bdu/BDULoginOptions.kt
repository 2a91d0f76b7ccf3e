/*
 * Serializable login options, where PERSIST_TOKEN is the only declared value.
 */
package com.evtara.media.um.bdu

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
enum class BDULoginOptions {
    PERSIST_TOKEN,
}
