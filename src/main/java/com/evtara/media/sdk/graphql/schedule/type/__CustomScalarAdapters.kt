package com.evtara.media.sdk.graphql.schedule.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.evtara.media.sdk.graphql.schedule.scalar.dateTimeAdapter

/** The schedule schema's custom scalars with their adapters: AWSDateTime as a DateTimeTz. */
val __CustomScalarAdapters: CustomScalarAdapters = CustomScalarAdapters.Builder()
    .add(AWSDateTime.type, dateTimeAdapter)
    .build()
