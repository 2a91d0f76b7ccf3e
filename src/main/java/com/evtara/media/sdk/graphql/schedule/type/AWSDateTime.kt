/*
 * Declares the AWSDateTime custom scalar and names korlibs.time.DateTimeTz as the Kotlin class
 * that its values map to.
 */
package com.evtara.media.sdk.graphql.schedule.type

import com.apollographql.apollo.api.CustomScalarType
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AWSDateTime {
    @Instrumented
    companion object {
        val type: CustomScalarType = CustomScalarType(
            name = "AWSDateTime",
            className = "korlibs.time.DateTimeTz"
        )
    }
}
