/*
 * Converts AudienceMatchingRequestBody to and from a JSON object with one "identities" array. The
 * list itself is read and written by a Moshi adapter for List<Identity>, built once in the
 * constructor. Reading skips unknown names and requires "identities" to be present and not null.
 */
package com.welredor.android.thirdparty.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AudienceMatchingRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AudienceMatchingRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("identities")

  private val listOfIdentityAdapter: JsonAdapter<List<Identity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Identity::class.java),
      emptySet(), "identities")

  override fun fromJson(reader: JsonReader): AudienceMatchingRequestBody {
    var identities: List<Identity>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 means "identities" and -1 means any other name. A repeated "identities" key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> identities = listOfIdentityAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("identities", "identities", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs after endObject, so a body such as {} throws missingProperty rather than returning an
    // empty list.
    return AudienceMatchingRequestBody(
        identities = identities ?: throw Util.missingProperty("identities", "identities", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AudienceMatchingRequestBody?) {
    // A null body is rejected, and callers must wrap the adapter in nullSafe to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identities")
    listOfIdentityAdapter.toJson(writer, value_.identities)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("AudienceMatchingRequestBody").append(')') }
}
