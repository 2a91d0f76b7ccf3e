/*
 * Converts AudienceMatchingResponse to and from a JSON object with one "items" field. That field
 * is a map from strings to string lists, handled by one nested Moshi adapter built in the
 * constructor. Reading ignores unknown names, throws on a null items value and throws if items
 * never appears. Writing emits only items.
 */
package com.welredor.android.thirdparty.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AudienceMatchingResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AudienceMatchingResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val mapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "items")

  override fun fromJson(reader: JsonReader): AudienceMatchingResponse {
    var items: Map<String, List<String>>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"items":{"seg":["a","b"]},"extra":1} yields items = {seg=[a, b]}, and
        // "extra" is skipped through the -1 branch.
        0 -> items = mapOfStringListOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without "items", for example {"extra":1}, reaches this point with items still null
    // and throws missingProperty.
    return AudienceMatchingResponse(
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AudienceMatchingResponse?) {
    // A null value is rejected here, and nullSafe must be used to write one.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    mapOfStringListOfStringAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AudienceMatchingResponse").append(')') }
}
