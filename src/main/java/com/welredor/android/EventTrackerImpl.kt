package com.welredor.android

import com.welredor.android.context.ClientContextProvider
import com.welredor.android.event.EventEnricher
import com.welredor.android.event.SessionActivityTracker
import com.welredor.android.event.SessionIdProvider
import com.welredor.android.event.api.model.ClientInfo
import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.identify.UserIdProvider
import com.welredor.android.logging.Logger
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Stores each tracked event with the user, session and view it happened in, after enrichment.
 * Client-side events are then run through the query engine; server-side ones are only published.
 */
@Singleton
internal class EventTrackerImpl @Inject constructor(
    private val eventEnricher: EventEnricher,
    private val eventDao: EventDao,
    private val userIdProvider: UserIdProvider,
    private val sessionIdProvider: SessionIdProvider,
    private val sessionActivityTracker: SessionActivityTracker,
    private val clientContextProvider: ClientContextProvider,
    private val logger: Logger,
    private val timestampProvider: () -> Long,
) : EventTracker, ContextualEventTracker {

    override fun track(eventName: String, properties: EventProperties?) =
        track(eventName, properties, clientContextProvider.clientInfo(), clientContextProvider.viewId(), EventType.CLIENT_SIDE)

    override fun track(eventName: String, clientInfo: ClientInfo, viewId: String?, eventType: EventType) =
        track(eventName, null, clientInfo, viewId, eventType)

    override fun track(
        eventName: String,
        properties: EventProperties?,
        clientInfo: ClientInfo,
        viewId: String?,
        eventType: EventType,
    ) {
        val time = Date(timestampProvider())
        sessionActivityTracker.onActivity()
        val userId = userIdProvider.userId()
        val sessionId = sessionIdProvider.sessionId()
        eventEnricher.enrich(properties, clientInfo)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { enriched ->
                    eventDao.insertEvents(
                        listOf(
                            EventEntity(
                                userId = userId,
                                sessionId = sessionId,
                                visitId = viewId,
                                name = eventName,
                                time = time,
                                propertiesJson = Json.encodeToString(JsonObject.serializer(), enriched.toJsonObject()),
                                eventType = eventType.name,
                                url = clientInfo.url,
                                isProcessed = eventType == EventType.SERVER_SIDE,
                            )
                        )
                    )
                    logger.d { "EVENT: tracked $eventName" }
                },
                { logger.e(it) { "Could not track $eventName" } }
            )
    }
}

internal fun Map<String, Any>.toJsonObject(): JsonObject = JsonObject(mapValues { (_, value) -> value.toJsonElement() })

private fun Any?.toJsonElement(): JsonElement = when (this) {
    null -> JsonNull
    is String -> JsonPrimitive(this)
    is Number -> JsonPrimitive(this)
    is Boolean -> JsonPrimitive(this)
    is Map<*, *> -> JsonObject(entries.associate { (key, value) -> key.toString() to value.toJsonElement() })
    is List<*> -> JsonArray(map { it.toJsonElement() })
    else -> JsonPrimitive(toString())
}
