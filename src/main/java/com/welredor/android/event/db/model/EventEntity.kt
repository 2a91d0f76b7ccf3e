package com.welredor.android.event.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.welredor.android.EventType
import com.welredor.android.engine.model.NativeEvent
import java.util.Date
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * One tracked event, kept until it is published and processed. Its properties are stored as JSON.
 */
@Entity(tableName = "events")
data class EventEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val userId: String,
    val sessionId: String?,
    val visitId: String?,
    val name: String,
    val time: Date,
    @ColumnInfo(name = "properties") val propertiesJson: String,
    val eventType: String = EventType.CLIENT_SIDE.name,
    val url: String? = null,
    val isPublished: Boolean = false,
    val isProcessed: Boolean = false,
) {
    @delegate:Ignore
    val properties: Map<String, Any> by lazy { (Json.parseToJsonElement(propertiesJson) as JsonObject).toValueMap() }
}

fun EventEntity.mapToEvent(): NativeEvent =
    NativeEvent(name, properties, time.time, sessionId, visitId)

private fun JsonObject.toValueMap(): Map<String, Any> =
    entries.mapNotNull { (key, value) -> value.toValue()?.let { key to it } }.toMap()

private fun JsonElement.toValue(): Any? = when (this) {
    JsonNull -> null
    is JsonObject -> toValueMap()
    is JsonArray -> mapNotNull { it.toValue() }
    is JsonPrimitive -> if (isString) content else booleanOrNull ?: longOrNull?.let { if (it in Int.MIN_VALUE..Int.MAX_VALUE) it.toInt() else it } ?: doubleOrNull
}
