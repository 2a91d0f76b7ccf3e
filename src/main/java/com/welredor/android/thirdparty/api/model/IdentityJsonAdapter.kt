/*
 * Converts Identity to and from a JSON object with string fields "tag" and "id". Both fields share
 * one String adapter. Reading ignores extra names, and either field being null or absent throws.
 * Writing always emits tag first, then id.
 */
package com.welredor.android.thirdparty.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class IdentityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Identity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag")

  override fun fromJson(reader: JsonReader): Identity {
    var tag: String? = null
    var id: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "tag", 1 for "id" and -1 for anything else, so the order of the
      // keys in the input does not matter.
      when (reader.selectName(options)) {
        0 -> tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When both fields are missing, tag is checked first, so the error names tag.
    return Identity(
        tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Identity?) {
    // A null Identity cannot be written unless the adapter is wrapped in nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag")
    stringAdapter.toJson(writer, value_.tag)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Identity").append(')') }
}
