/*
 * Converts the JSON response of the events query to and from GetEventsQuery.Data. Data reads the
 * single getEvents array, and the private GetEventAdapter builds each event from its named fields.
 * Reading accepts fields in any order and keeps the last value of a repeated key. Writing emits
 * all ten fields in a fixed order. Four fields are required and fail the read when absent.
 * startTimeUtc passes through the shared dateTimeAdapter, so it is held as a DateTimeTz rather
 * than a string.
 */
package com.evtara.media.sdk.graphql.schedule.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.evtara.media.sdk.graphql.schedule.GetEventsQuery
import com.evtara.media.sdk.graphql.schedule.scalar.dateTimeAdapter
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz

@Instrumented
public object GetEventsQuery_ResponseAdapter {
  @Instrumented
  public object Data : Adapter<GetEventsQuery.Data> {
    /**
     * The index of each name here is the number matched in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("getEvents")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetEventsQuery.Data {
      // Left null when getEvents is absent, which yields a Data with a null list and no error.
      var _getEvents: List<GetEventsQuery.Data.GetEvent?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Reads a nullable array of nullable event objects. A JSON null element stays a null
          // entry, and a null field gives a null list.
          0 -> _getEvents = GetEventAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetEventsQuery.Data(
        getEvents = _getEvents
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetEventsQuery.Data
    ) {
      writer.name("getEvents")
      // Mirrors the wrapper chain in fromJson, so the output has the shape fromJson reads.
      GetEventAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.getEvents)
    }

    private object GetEventAdapter : Adapter<GetEventsQuery.Data.GetEvent> {
      /**
       * This order fixes the indices 0 to 9 used by the when branches below; the local variables
       * are declared in a different order, which does not matter.
       */
      private val RESPONSE_NAMES: List<String> = listOf("__typename", "title", "channelName",
          "startTimeUtc", "duration", "axisStream", "entitlement", "sportName", "shortDescription",
          "genres")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          GetEventsQuery.Data.GetEvent {
        var _title: String? = null
        var __typename: String? = null
        var _channelName: String? = null
        var _startTimeUtc: DateTimeTz? = null
        var _duration: String? = null
        var _axisStream: String? = null
        var _entitlement: List<String?>? = null
        var _sportName: String? = null
        var _shortDescription: String? = null
        var _genres: List<String?>? = null
        // Ends on the first selectName result outside 0 to 9. Each matched key overwrites its
        // variable.
        loop@while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // __typename, channelName and duration use the non-null StringAdapter, and
            // startTimeUtc uses dateTimeAdapter; these four are the fields checked with
            // missingField below.
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            2 -> _channelName = StringAdapter.fromJson(reader, customScalarAdapters)
            // dateTimeAdapter turns the JSON value into the DateTimeTz held by _startTimeUtc.
            3 -> _startTimeUtc = dateTimeAdapter.fromJson(reader, customScalarAdapters)
            4 -> _duration = StringAdapter.fromJson(reader, customScalarAdapters)
            5 -> _axisStream = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // entitlement and genres are nullable lists of nullable strings, so null entries are
            // preserved.
            6 -> _entitlement = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
            7 -> _sportName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            8 -> _shortDescription = NullableStringAdapter.fromJson(reader,
                customScalarAdapters)
            9 -> _genres = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
        // Any of the four required fields still null here fails the read through missingField. For
        // example, an event carrying every field except duration is rejected, while one missing
        // only title is built with a null title.
        return GetEventsQuery.Data.GetEvent(
          __typename = __typename ?: missingField(reader, "__typename"),
          title = _title,
          channelName = _channelName ?: missingField(reader, "channelName"),
          startTimeUtc = _startTimeUtc ?: missingField(reader, "startTimeUtc"),
          duration = _duration ?: missingField(reader, "duration"),
          axisStream = _axisStream,
          entitlement = _entitlement,
          sportName = _sportName,
          shortDescription = _shortDescription,
          genres = _genres,
        )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetEventsQuery.Data.GetEvent
      ) {
        // Writes each of the ten fields in RESPONSE_NAMES order, nulls included, using the same
        // adapter per field as fromJson.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("channelName")
        StringAdapter.toJson(writer, customScalarAdapters, value.channelName)
        writer.name("startTimeUtc")
        // Converts the DateTimeTz back to its JSON form through the same dateTimeAdapter used for
        // reading.
        dateTimeAdapter.toJson(writer, customScalarAdapters, value.startTimeUtc)
        writer.name("duration")
        StringAdapter.toJson(writer, customScalarAdapters, value.duration)
        writer.name("axisStream")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.axisStream)
        writer.name("entitlement")
        NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.entitlement)
        writer.name("sportName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sportName)
        writer.name("shortDescription")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortDescription)
        writer.name("genres")
        NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.genres)
      }
    }
  }
}
