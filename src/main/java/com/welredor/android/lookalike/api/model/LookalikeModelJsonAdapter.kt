/*
 * Converts LookalikeModel to and from a JSON object with the keys id, data_preference and weights,
 * reusing one string adapter for both text fields and a map adapter for the weights. Writing emits
 * all three keys in that order. Reading accepts them in any order, skips unknown keys, and throws
 * JsonDataException when a value is null or a key is missing.
 */
package com.welredor.android.lookalike.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class LookalikeModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LookalikeModel>() {
  /**
   * The JSON key is data_preference while the Kotlin property is dataPreference, and index 1 here
   * is the case that branch 1 in fromJson handles.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "data_preference", "weights")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * javaObjectType gives java.lang.Double, because a map's value type argument must be the boxed
   * type and cannot be the primitive double.
   */
  private val mapOfStringDoubleAdapter: JsonAdapter<Map<String, Double>> =
      moshi.adapter<Map<String, Double>>(Types.newParameterizedType(Map::class.java,
      String::class.java, Double::class.javaObjectType), emptySet(), "weights")

  override fun toString(): String = "GeneratedJsonAdapter(LookalikeModel)"

  override fun toJson(writer: JsonWriter, value: LookalikeModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("data_preference")
    stringAdapter.toJson(writer, value.dataPreference)
    writer.name("weights")
    mapOfStringDoubleAdapter.toJson(writer, value.weights)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): LookalikeModel {
    var id: String? = null
    var dataPreference: String? = null
    var weights: Map<String, Double>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
        // The error message here uses the Kotlin name dataPreference rather than the JSON key
        // data_preference.
        1 -> dataPreference = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'dataPreference' was null at ${reader.path}")
        2 -> weights = mapOfStringDoubleAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'weights' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is found only here, after endObject, while an explicit null fails as soon as
    // it is read in the loop.
    return LookalikeModel(
        id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
        dataPreference = dataPreference ?: throw JsonDataException("Required property 'dataPreference' missing at ${reader.path}"),
        weights = weights ?: throw JsonDataException("Required property 'weights' missing at ${reader.path}")
    )
  }
}
