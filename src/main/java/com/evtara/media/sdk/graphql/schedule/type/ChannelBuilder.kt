/*
 * Builds a ChannelMap one field at a time: each property reads and writes the inherited __fields
 * map under its own name, and build wraps that map.
 */
package com.evtara.media.sdk.graphql.schedule.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder
import com.newrelic.agent.android.instrumentation.Instrumented

@DataBuilderDsl
@Instrumented
class ChannelBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<ChannelMap>(customScalarAdapters) {
    init {
        // Set at construction, so every map built here carries the Channel type name even if block
        // sets no fields.
        __typename = "Channel"
    }

    override fun build(): ChannelMap = ChannelMap(__fields)

    var channelEntitlement: List<String>? by __fields

    var channelGroup: String? by __fields

    /**
     * This is non-null, but reading it before it is assigned throws, because the map-backed
     * delegate has no entry for it yet.
     */
    var channelName: String by __fields

    var channelStream: String? by __fields
}
