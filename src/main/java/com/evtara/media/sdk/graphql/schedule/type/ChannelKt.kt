/*
 * Shortcut that builds a ChannelMap inside a BuilderScope, using the scope's custom scalar
 * adapters.
 */
@file:JvmName("ChannelKt")

package com.evtara.media.sdk.graphql.schedule.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildChannel(block: ChannelBuilder.() -> Unit): ChannelMap = ChannelBuilder(customScalarAdapters).apply(block).build()
