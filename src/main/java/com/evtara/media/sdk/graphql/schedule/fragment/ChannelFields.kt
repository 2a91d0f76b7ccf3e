/*
 * Read-only shape of a channel record: a required name plus an optional group, stream and
 * entitlement list.
 */
package com.evtara.media.sdk.graphql.schedule.fragment

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ChannelFields {
    val channelName: String
    val channelGroup: String?
    val channelStream: String?
    val channelEntitlement: List<String?>?
}
