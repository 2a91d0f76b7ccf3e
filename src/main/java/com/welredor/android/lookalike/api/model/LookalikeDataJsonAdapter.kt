/*
 * Converts LookalikeData to and from a JSON object whose one key, models, holds an array that the
 * list adapter turns into LookalikeModel values one element at a time. Reading skips any other key
 * and throws JsonDataException if models is null or absent. Writing refuses a null LookalikeData.
 */
package com.welredor.android.lookalike.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class LookalikeDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LookalikeData>() {
  /**
   * selectName returns 0 for "models" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("models")

  private val listOfLookalikeModelAdapter: JsonAdapter<List<LookalikeModel>> =
      moshi.adapter<List<LookalikeModel>>(Types.newParameterizedType(List::class.java,
      LookalikeModel::class.java), emptySet(), "models")

  override fun toString(): String = "GeneratedJsonAdapter(LookalikeData)"

  override fun toJson(writer: JsonWriter, value: LookalikeData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("models")
    listOfLookalikeModelAdapter.toJson(writer, value.models)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): LookalikeData {
    var models: List<LookalikeModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If models appears more than once, the last array wins.
        0 -> models = listOfLookalikeModelAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'models' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} reaches this point with models still null, so it throws.
    return LookalikeData(
        models = models ?: throw JsonDataException("Required property 'models' missing at ${reader.path}")
    )
  }
}
