/*
 * Converts QueryState values to and from JSON objects with the six keys id, tags, checksum, state,
 * result and activations, handing each value to a Moshi adapter built once in the constructor.
 * Writing emits every key in one fixed order. Reading accepts the keys in any order, collects them
 * in local nullable variables, skips unknown keys and builds the QueryState only after the object
 * closes. A JSON null for any of these keys, or any key left out, stops reading with a
 * JsonDataException that names the property and the reader path.
 */
package com.welredor.android.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class QueryStateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QueryState>() {
  /**
   * selectName returns an index into this list, so the when branches in fromJson depend on this
   * exact order, and inserting a name here shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "tags",
      "checksum",
      "state",
      "result",
      "activations")

  /**
   * Shared by id and checksum, which are both plain strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "tags")

  /**
   * Shared by state and result, which have the same map type.
   */
  private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter<Map<String, Any>>(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "state")

  private val mapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>> =
      moshi.adapter<Map<String, List<String>>>(Types.newParameterizedType(Map::class.java,
      String::class.java, Types.newParameterizedType(List::class.java, String::class.java)),
      emptySet(), "activations")

  override fun toString(): String = "GeneratedJsonAdapter(QueryState)"

  override fun toJson(writer: JsonWriter, value: QueryState?) {
    if (value == null) {
      // Null is rejected here instead of being written as a JSON null, and callers who need null
      // output wrap the adapter with nullSafe().
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value.tags)
    writer.name("checksum")
    stringAdapter.toJson(writer, value.checksum)
    writer.name("state")
    mapOfStringAnyAdapter.toJson(writer, value.state)
    writer.name("result")
    mapOfStringAnyAdapter.toJson(writer, value.result)
    writer.name("activations")
    mapOfStringListOfStringAdapter.toJson(writer, value.activations)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): QueryState {
    var id: String? = null
    var tags: List<String>? = null
    var checksum: String? = null
    var state: Map<String, Any>? = null
    var result: Map<String, Any>? = null
    var activations: Map<String, List<String>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the last value wins, because each branch simply reassigns its
      // variable.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
        1 -> tags = listOfStringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'tags' was null at ${reader.path}")
        2 -> checksum = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'checksum' was null at ${reader.path}")
        3 -> state = mapOfStringAnyAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'state' was null at ${reader.path}")
        4 -> result = mapOfStringAnyAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'result' was null at ${reader.path}")
        5 -> activations = mapOfStringListOfStringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'activations' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are only detected here, after the whole object is consumed, while explicit
    // nulls fail as soon as they are read.
    return QueryState(
        id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
        tags = tags ?: throw JsonDataException("Required property 'tags' missing at ${reader.path}"),
        checksum = checksum ?: throw JsonDataException("Required property 'checksum' missing at ${reader.path}"),
        state = state ?: throw JsonDataException("Required property 'state' missing at ${reader.path}"),
        result = result ?: throw JsonDataException("Required property 'result' missing at ${reader.path}"),
        activations = activations ?: throw JsonDataException("Required property 'activations' missing at ${reader.path}")
    )
  }
}
