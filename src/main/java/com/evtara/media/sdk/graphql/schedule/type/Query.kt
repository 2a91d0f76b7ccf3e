/*
 * Describes the root Query type for Apollo. Its companion is both the QueryBuilder factory and the
 * holder of the type and argument definitions, each named after its field and argument. buildQuery
 * runs a DSL block against a fresh QueryBuilder and returns the resulting QueryMap.
 */
package com.evtara.media.sdk.graphql.schedule.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.BuilderScope
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class Query {
  companion object : BuilderFactory<QueryBuilder> {
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): QueryBuilder = QueryBuilder(
        customScalarAdapters)

    val type: ObjectType = ObjectType.Builder("Query").build()

    val __getChannels_channelGroup: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("channelGroup").build()

    val __getChannels_channelNames: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("channelNames").build()

    /**
     * getEvents reuses the channelGroup and channelNames names from getChannels, but has its own
     * definitions so each field keeps separate arguments.
     */
    val __getEvents_channelGroup: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("channelGroup").build()

    val __getEvents_channelNames: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("channelNames").build()

    val __getEvents_endTime: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("endTime").build()

    val __getEvents_startTimeUtc: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("startTimeUtc").build()
  }
}

/**
 * Passes the scope's customScalarAdapters so the builder converts scalars with the caller's
 * adapters.
 */
fun BuilderScope.buildQuery(block: QueryBuilder.() -> Unit): QueryMap =
    QueryBuilder(customScalarAdapters).apply(block).build()
