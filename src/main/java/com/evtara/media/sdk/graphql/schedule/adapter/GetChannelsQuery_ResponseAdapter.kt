/*
 * Converts the JSON response of the channels query to and from GetChannelsQuery.Data. Data reads
 * the single top-level getChannels field and passes each array element to the private
 * GetChannelAdapter, which builds one channel from its named fields. Reading accepts fields in
 * whatever order the reader yields them, and a repeated key keeps its last value. Writing emits
 * every field in a fixed order, nulls included. A required field that never appears fails the read
 * through missingField, while an absent optional field becomes null.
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
import com.evtara.media.sdk.graphql.schedule.GetChannelsQuery
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public object GetChannelsQuery_ResponseAdapter {
  @Instrumented
  public object Data : Adapter<GetChannelsQuery.Data> {
    /**
     * The position of each name is the index matched in fromJson, so reordering this list changes
     * which branch a field takes.
     */
    public val RESPONSE_NAMES: List<String> = listOf("getChannels")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetChannelsQuery.Data {
      // Stays null if getChannels never appears, so a response without the field gives a Data with
      // a null list rather than an error.
      var _getChannels: List<GetChannelsQuery.Data.GetChannel?>? = null
      // Runs until selectName returns something other than an index of RESPONSE_NAMES.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers apply from the inside out: obj reads one channel object, the inner
          // nullable allows a JSON null element, list reads the array, and the outer nullable
          // allows the whole field to be null. For example, [{...}, null] yields a two-element
          // list whose second entry is null.
          0 -> _getChannels = GetChannelAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetChannelsQuery.Data(
        getChannels = _getChannels
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetChannelsQuery.Data
    ) {
      writer.name("getChannels")
      // Uses the same wrapper chain as fromJson, so the written shape is the one fromJson expects
      // to read.
      GetChannelAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.getChannels)
    }

    private object GetChannelAdapter : Adapter<GetChannelsQuery.Data.GetChannel> {
      /**
       * This order fixes the indices 0 to 4 matched in fromJson below.
       */
      private val RESPONSE_NAMES: List<String> = listOf("__typename", "channelGroup", "channelName",
          "channelStream", "channelEntitlement")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          GetChannelsQuery.Data.GetChannel {
        var _channelGroup: String? = null
        var _channelName: String? = null
        var __typename: String? = null
        var _channelStream: String? = null
        var _channelEntitlement: List<String?>? = null
        // Each matched key overwrites its variable, so a duplicate key keeps the later value.
        loop@while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // __typename and channelName are read with the non-null StringAdapter, and the other
            // three fields accept JSON null.
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _channelGroup = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            2 -> _channelName = StringAdapter.fromJson(reader, customScalarAdapters)
            3 -> _channelStream = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // A nullable list of nullable strings, so both a null field and null entries inside it
            // are kept.
            4 -> _channelEntitlement = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
        // Required fields still unset after the loop go to missingField, which fails the read
        // instead of building a channel. For example, an object holding only __typename fails on
        // channelName.
        return GetChannelsQuery.Data.GetChannel(
          __typename = __typename ?: missingField(reader, "__typename"),
          channelGroup = _channelGroup,
          channelName = _channelName ?: missingField(reader, "channelName"),
          channelStream = _channelStream,
          channelEntitlement = _channelEntitlement,
        )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetChannelsQuery.Data.GetChannel
      ) {
        // Writes all five fields in RESPONSE_NAMES order, nulls included; the obj wrapper used by
        // Data supplies the surrounding object.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("channelGroup")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.channelGroup)
        writer.name("channelName")
        StringAdapter.toJson(writer, customScalarAdapters, value.channelName)
        writer.name("channelStream")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.channelStream)
        writer.name("channelEntitlement")
        NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.channelEntitlement)
      }
    }
  }
}
