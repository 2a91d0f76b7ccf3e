package com.evtara.media.sdk.graphql.schedule.fragment

import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz

@Instrumented
interface EventFields {
    val title: String?
    val channelName: String
    /**
     * Non-null, decoded from the AWSDateTime custom scalar into a DateTimeTz.
     */
    val startTimeUtc: DateTimeTz
    val duration: String
    val axisStream: String?
    val entitlement: List<String?>?
    val sportName: String?
    val shortDescription: String?
    val genres: List<String>?
}
