/*
 * Converts ContextualState to and from JSON by handing each field to a Moshi adapter built once in
 * the constructor. Reading matches keys by index against a fixed option list and skips unknown
 * keys. A bit mask records which defaulted parameters were actually read. When every defaulted
 * field was present, the primary constructor is called directly; otherwise a defaults-aware
 * constructor is looked up by reflection, cached, and passed the mask. Writing always emits the
 * same four keys in a fixed order.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class ContextualStateJsonAdapter(
  moshi : Moshi,
) : JsonAdapter<ContextualState>() {
  /**
   * This order fixes the indexes that selectName returns in fromJson, so reordering it breaks the
   * when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cohorts", "activations",
      "contextual_data", "requires_segmentation")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "cohorts")

  private val nullableMapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, String::class.java)), emptySet(),
      "activations")

  private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "contextualData")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "requiresSegmentation")

  /**
   * Holds the cached reflective constructor; it is volatile so a lookup made on one thread is
   * visible to others, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ContextualState>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ContextualState").append(')') }

  override fun fromJson(reader: JsonReader): ContextualState {
    var cohorts: List<String>? = null
    var activations: Map<String, List<String>>? = null
    var contextualData: Map<String, Any?>? = null
    var requiresSegmentation: Boolean = false
    // Every bit starts set, meaning "use the default"; only requiresSegmentation has a default,
    // and it is tracked in bit 3.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cohorts = nullableListOfStringAdapter.fromJson(reader)
        1 -> activations = nullableMapOfStringListOfStringAdapter.fromJson(reader)
        2 -> contextualData = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
        3 -> {
          // An explicit JSON null is rejected here instead of falling back to the default false.
          requiresSegmentation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requiresSegmentation", "requires_segmentation", reader)
          // Clears bit 3: -1 combined with 0xfffffff7 gives -9, marking the value as supplied.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -9 means the only defaulted field was read, so the plain constructor can be used without any
    // defaults.
    if (mask0 == -9) {
      return ContextualState(
        cohorts = cohorts,
        activations = activations,
        contextualData = contextualData,
        requiresSegmentation = requiresSegmentation
      )
    }

    // Reached when requires_segmentation is absent: the mask tells the synthetic constructor to
    // use false, and the trailing null fills its marker parameter.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<ContextualState> =
          this.constructorRef
          ?: ContextualState::class.java.getDeclaredConstructor(List::class.java, Map::class.java, Map::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      cohorts,
      activations,
      contextualData,
      requiresSegmentation,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContextualState?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cohorts")
    nullableListOfStringAdapter.toJson(writer, value_.cohorts)
    writer.name("activations")
    nullableMapOfStringListOfStringAdapter.toJson(writer, value_.activations)
    writer.name("contextual_data")
    nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.contextualData)
    writer.name("requires_segmentation")
    booleanAdapter.toJson(writer, value_.requiresSegmentation)
    writer.endObject()
  }
}
