/*
 * Turns engine inputs (events, environments, query-state snapshots, and plain maps and lists) into
 * Rhino JavaScript objects built in one given scope. Maps and lists are converted recursively, and
 * every property is defined with ScriptableObject.EMPTY attributes. The class at the end reuses
 * RhinoEngineImplementation with no Moshi instance.
 */
package com.welredor.android.rhinoengine

import com.welredor.android.engine.EngineTracker
import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.QueryState
import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject

/**
 * Upcasts to Any so that the generic cast at each call site is an unchecked cast from Any, which
 * the suppression covers.
 */
@Suppress("UNCHECKED_CAST")
private fun castAny(from: Any): Any = from as Any

// Converts a query state value into its JS form; unsupported types become null
@Suppress("UNCHECKED_CAST")
private fun toJsValue(state: Any, c: Context, scope: Scriptable) = when (state) {
    is Map<*, *> -> mapToScriptable(castAny(state) as Map<String, Any?>, c, scope)
    is List<*> -> listToJsArray(castAny(state) as List<Any?>, c, scope)
    is Number, is String, is Boolean -> state
    else -> null
}

/**
 * Each event becomes its own object through eventToScriptable, and the array keeps the list's
 * order.
 */
internal fun eventsToJsArray(
    events: List<Event>,
    c: Context,
    scope: Scriptable
): Scriptable =
    c.newArray(scope, events.map { eventToScriptable(it, c, scope) }.toTypedArray())

/**
 * state goes through toJsValue, so an unsupported type there becomes null, while result and
 * activations are converted as maps.
 */
private fun stateSyncToScriptable(
    state: QueryState.StateSyncQueryState,
    c: Context,
    scope: Scriptable
): Scriptable =
    ScopedScriptableObject(scope).apply {
        defineProperty("checksum", state.checksum, ScriptableObject.EMPTY)
        defineProperty("state", toJsValue(state.state, c, scope), ScriptableObject.EMPTY)
        defineProperty("result", mapToScriptable(state.result, c, scope), ScriptableObject.EMPTY)
        defineProperty("activations", mapToScriptable(state.activations, c, scope), ScriptableObject.EMPTY)
    }

/**
 * Follows the same rules as toJsValue: for example, listOf(1, mapOf("a" to 2), Date()) becomes [1,
 * {a: 2}, null], and null items stay null.
 */
@Suppress("UNCHECKED_CAST")
internal fun listToJsArray(
    list: List<Any?>,
    c: Context,
    scope: Scriptable
): Scriptable =
    c.newArray(scope, list.map { item ->
        when (item) {
            is Map<*, *> -> mapToScriptable(castAny(item) as Map<String, Any?>, c, scope)
            is List<*> -> listToJsArray(castAny(item) as List<Any?>, c, scope)
            is Number, is String, is Boolean -> item
            else -> null
        }
    }.toTypedArray())

/**
 * Unlike lists, values other than maps, lists and StateSyncQueryState are passed to defineProperty
 * unchanged, including null and objects of any other type.
 */
@Suppress("UNCHECKED_CAST")
internal fun mapToScriptable(
    map: Map<String, Any?>,
    c: Context,
    scope: Scriptable
): Scriptable =
    ScopedScriptableObject(scope).apply {
        // Keys are visited in the map's own iteration order, which is the order in which the
        // properties are defined.
        map.keys.forEach { key ->
            when (val value = map[key]) {
                is Map<*, *> -> defineProperty(
                    key,
                    mapToScriptable(castAny(value) as Map<String, Any?>, c, scope),
                    ScriptableObject.EMPTY
                )

                is List<*> -> defineProperty(
                    key,
                    listToJsArray(castAny(value) as List<Any?>, c, scope),
                    ScriptableObject.EMPTY
                )

                is QueryState.StateSyncQueryState -> defineProperty(
                    key,
                    stateSyncToScriptable(value, c, scope),
                    ScriptableObject.EMPTY
                )

                else -> defineProperty(key, value, ScriptableObject.EMPTY)
            }
        }
    }

/**
 * Null environment fields are left off the object instead of being defined as null.
 */
@Suppress("UNCHECKED_CAST")
internal fun environmentToScriptable(
    environment: Environment,
    c: Context,
    scope: Scriptable
): Scriptable =
    ScopedScriptableObject(scope).apply {
        if (environment.sessionId != null) {
            defineProperty("sessionId", environment.sessionId, ScriptableObject.EMPTY)
        }
        if (environment.viewId != null) {
            defineProperty("viewId", environment.viewId, ScriptableObject.EMPTY)
        }
        // A segments value that is not a Map makes as? return null, so the property exists with a
        // null value; lookalikeModels below behaves the same way.
        if (environment.segments != null) {
            defineProperty(
                "segments",
                (environment.segments as? Map<String, Any?>)?.let { mapToScriptable(it, c, scope) },
                ScriptableObject.EMPTY
            )
        }
        if (environment.lookalikeModels != null) {
            defineProperty(
                "lookalikeModels",
                (environment.lookalikeModels as? Map<String, Any?>)?.let { mapToScriptable(it, c, scope) },
                ScriptableObject.EMPTY
            )
        }
    }

/**
 * Event ids use snake_case property names, unlike the camelCase names on the environment object,
 * and time is passed without conversion.
 */
internal fun eventToScriptable(
    event: Event,
    c: Context,
    scope: Scriptable
): Scriptable =
    ScopedScriptableObject(scope).apply {
        defineProperty("name", event.name, ScriptableObject.EMPTY)
        defineProperty(
            "properties",
            mapToScriptable(event.properties, c, scope),
            ScriptableObject.EMPTY
        )
        defineProperty("time", event.time, ScriptableObject.EMPTY)
        defineProperty("session_id", event.sessionId, ScriptableObject.EMPTY)
        defineProperty("view_id", event.viewId, ScriptableObject.EMPTY)
    }

/**
 * The engine `RhinoEngineFactory` picks by its optimised-engine chance (written from its maker): the
 * script engine that can hand the script its values as
 * JavaScript objects (the conversions above) rather than JSON text to parse. The callers in the tree
 * send it text only, which it runs as [RhinoEngineImplementation] does.
 */
internal class OptimisedRhinoEngineImplementation(
    engineTracker: EngineTracker?,
) : RhinoEngineImplementation(engineTracker, moshi = null)
