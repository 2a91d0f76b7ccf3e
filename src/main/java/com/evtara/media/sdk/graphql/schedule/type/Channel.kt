/*
 * Provides the Channel object type, and through its companion's BuilderFactory, creates
 * ChannelBuilder instances bound to a given set of custom scalar adapters.
 */
package com.evtara.media.sdk.graphql.schedule.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class Channel {
    @Instrumented
    companion object : BuilderFactory<ChannelBuilder> {
        val type: ObjectType = ObjectType.Builder(
            name = "Channel"
        ).build()

        /**
         * Every call returns a new builder, so builders never share their field state.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ChannelBuilder = ChannelBuilder(customScalarAdapters)
    }
}
