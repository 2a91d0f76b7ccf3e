package com.evtara.media.sdk.graphql.schedule.scalar

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import korlibs.time.DateTime
import korlibs.time.DateTimeTz
import korlibs.time.ISO8601

/**
 * The schedule schema's AWSDateTime scalar: an ISO-8601 date and time text read into a DateTimeTz,
 * and written back with its offset.
 */
val dateTimeAdapter: Adapter<DateTimeTz> = object : Adapter<DateTimeTz> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DateTimeTz =
        DateTime.parse(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DateTimeTz) {
        writer.value(ISO8601.DATETIME_COMPLETE.format(value))
    }
}
