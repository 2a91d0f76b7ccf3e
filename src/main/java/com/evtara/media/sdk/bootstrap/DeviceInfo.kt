/*
 * Immutable value holding device and build details; the push token is a Reactive Streams
 * publisher, so consumers subscribe to receive it.
 */
package com.evtara.media.sdk.bootstrap

import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
data class DeviceInfo(
    val locale: String,
    val rooted: Boolean,
    val jasperVersion: String,
    val pushToken: Publisher<String>,
    val versionNumber: String,
    val buildNumber: String
)
